/*
 * Checks that MappedBufferInputStream reads a file through a mapped buffer: it is not in memory,
 * reads one byte and then the rest, rereads from the start after reset, and with true deletes the
 * file on release.
 */
package ralleza.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ralleza.util.FileTool;
import ralleza.util.IOUtils;

public class MappedBufferInputStreamTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsAMappedFileAgainAndDeletesItOnRelease() throws Exception {
		File file = tmp.newFile();
		FileTool.writeTo("mapped", file.getPath());
		MappedBufferInputStream in = new MappedBufferInputStream(file, true);
		assertFalse(in.inMemory());
		assertEquals('m', in.read());
		assertEquals("apped", IOUtils.toString(in, "UTF-8"));
		in.reset();
		assertEquals("mapped", IOUtils.toString(in, "UTF-8"));
		in.release();
		assertFalse(file.exists());
	}
}
