/*
 * Holds one candidate application passed to EmvCallback.aidSelect when several AIDs match. All
 * fields are public and set once by the constructor, which stores the arrays as given and keeps
 * IssRef in mIss.
 */
package evretec.middleware.emvl2lib;

/**
 * EMV AID候选信息类
 */

public class EmvAidCandidate {
	public byte[] mAid;            // aid
	public byte[] mLabel;          // 应用标识
	public byte[] mPreferredName;  // 应用首选名称
	public int mPriority;        // 应用优先级
	public byte mEnable;
	public byte mIss;
	
	/**
	 * 配置AID候选参数
	 * 
	 * @param aid              专有应用标识符
	 * @param label 	       应用标识
	 * @param preferredName    首选名称
	 * @param priority         优先级
	 */
	public EmvAidCandidate(byte[] aid, byte[] label, byte[] preferredName, int priority, byte enable, byte IssRef) {
		mAid = aid;
		mLabel = label;
		mPreferredName = preferredName;
		mPriority = priority;
		mEnable = enable;
		mIss = IssRef;
	}
}
