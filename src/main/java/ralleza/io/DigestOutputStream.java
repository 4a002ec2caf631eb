/*
 * Passes written bytes through to an optional downstream stream while feeding them into a
 * MessageDigest for the algorithm named at construction. An unknown algorithm throws
 * NoSuchAlgorithmException. Pause and restart keep stretches of output out of the digest without
 * stopping the pass-through. Each write, update and reset clears the cached digest field, so
 * getDigestText reuses a result only when nothing has changed since the last getDigest call.
 */
package ralleza.io;

import ralleza.util.StringTool;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestOutputStream extends OutputStream {
	private boolean pause = false;
	private MessageDigest msgd = null;
	private OutputStream out = null;

	public DigestOutputStream(String algorithm, OutputStream os) throws NoSuchAlgorithmException {
		msgd = MessageDigest.getInstance(algorithm);
		this.out = os;
	}

	public DigestOutputStream(String algorithm) throws NoSuchAlgorithmException {
		msgd = MessageDigest.getInstance(algorithm);
	}

	@Override
	public void write(int b) throws IOException {
		if (this.out != null)
			this.out.write(b);
		if (msgd != null && !pause)
			msgd.update((byte) b);
		// Drops the cached result, even when paused, because the input may have changed.
		digest = null;
	}

	public void write(byte[] b) throws IOException {
		if (b == null)
			return;
		if (this.out != null)
			this.out.write(b);
		if (msgd != null && !pause)
			msgd.update(b);
		digest = null;
	}

	public void write(byte[] b, int off, int len) throws IOException {
		if (this.out != null)
			this.out.write(b, off, len);
		if (msgd != null && !pause)
			msgd.update(b, off, len);
		digest = null;
	}

	@Override
	public void close() throws IOException {
		if (this.out != null)
			this.out.close();
	}

	@Override
	public void flush() throws IOException {
		if (this.out != null)
			this.out.flush();
	}

	/**
	 * 暂停计算摘要
	 */
	public void pause() {
		pause = true;
	}

	/**
	 * 重新开始计算摘要
	 */
	public void restart() {
		pause = false;
	}

	/**
	 * 把MessageDigest重置为0
	 */
	public void reset() {
		if (msgd != null)
			msgd.reset();
		digest = null;
	}

	/**
	 * 相当于调用原始的MessageDigest的update
	 * 
	 * @param input
	 * 
	 * 
	 */
	public void update(byte[] input) {
		// Unlike write, this feeds the digest even while paused and sends nothing downstream.
		if (msgd != null)
			msgd.update(input);
		digest = null;
	}

	/**
	 * Cache of the last finished digest; null means getDigestText must compute a new one.
	 */
	byte[] digest = null;

	public byte[] getDigest() {
		// MessageDigest.digest finishes the hash and resets the digest. A second call with no new
		// writes therefore returns the hash of empty input, not the same bytes.
		if (msgd != null)
			digest = this.msgd.digest();
		else
			digest = null;
		return digest;
	}

	public String getDigestText() {
		// Prefers the cached bytes, so getDigest followed by getDigestText gives the same hash
		// instead of hashing empty input.
		byte[] hash = null;
		if (digest != null)
			hash = digest;
		else
			hash = getDigest();
		if (hash == null)
			return null;
		return StringTool.bytesToHexStr(hash, false);
	}

}
