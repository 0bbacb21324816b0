package evretec.middleware.emvl2lib;

/**
 * EMV驱动回调接口，由调用方实现并传给EmvApi
 */
public interface EmvDriverCallback {
}
