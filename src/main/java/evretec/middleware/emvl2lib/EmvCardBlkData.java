/*
 * Holds one blacklisted card, keyed by its account number and sequence number; the array is kept
 * as given.
 */
package evretec.middleware.emvl2lib;

/**
 * 卡黑名单信息类
 */
public class EmvCardBlkData {
	public byte[] mPan;     // 主账号
	public int mPanSeqNo;   // 主账号序列号

	/**
	 * 配置黑名单卡
	 *
	 * @param pan      主账号
	 * @param panSeqNo 主账号序列号
	 */
	public EmvCardBlkData(byte[] pan, int panSeqNo) {
		mPan = pan;
		mPanSeqNo = panSeqNo;
	}
}
