package ralleza.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.junit.Test;

public class FloatToolTest {

	@Test
	public void groupsConsecutiveValues() {
		float[][] groups = FloatTool.groupFloategers(new float[] { 3, 1, 2, 7, 8, 1.5f });
		assertEquals(4, groups.length);
		assertArrayEquals(new float[] { 1 }, groups[0], 0);
		assertArrayEquals(new float[] { 1.5f }, groups[1], 0);
		assertArrayEquals(new float[] { 2, 3 }, groups[2], 0);
		assertArrayEquals(new float[] { 7, 8 }, groups[3], 0);
	}

	@Test
	public void sortsFindsAndFilters() {
		assertArrayEquals(new float[] { 3, 2.5f, 1 }, FloatTool.rankFloats(new float[] { 1, 3, 2.5f }, true), 0);
		assertArrayEquals(new float[] { 1.5f, 1.7f, 2.5f }, FloatTool.getUniqueNums(new float[] { 2.5f, 1.7f, 1.5f, 1.7f }), 0);
		assertEquals(0, FloatTool.getUniqueNums(null).length);
		assertEquals(3.5f, FloatTool.getMaximum(new float[] { 1, 3.5f, -2 }), 0);
		assertEquals(-2f, FloatTool.getMinimum(new float[] { 1, 3.5f, -2 }), 0);
		assertEquals(Float.MAX_VALUE, FloatTool.getMinimum(new float[0]), 0);
		assertEquals(Float.MAX_VALUE, FloatTool.getMaximum((float[]) null), 0);
		assertEquals(9L, FloatTool.getMaximum(new long[] { 4, 9, 2 }));
	}

	@Test
	public void convertsAndRounds() {
		assertArrayEquals(new float[] { 1.5f, -2, 3 }, FloatTool.parseArray("1.5,-2,3", ","), 0);
		assertNull(FloatTool.parseArray("", ","));
		assertEquals("1.5 -2.0 3.0", FloatTool.floatArrayToString(new float[] { 1.5f, -2, 3 }, ' '));
		assertEquals("", FloatTool.floatArrayToString(null, ' '));
		assertArrayEquals(new float[] { 0.1f, 2 }, FloatTool.toFloatArray(new double[] { 0.1, 2 }), 0);
		assertEquals(1.24f, FloatTool.roundToFlips(1.2351f, 2), 0);
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals(1.24f, FloatTool.roundToFlips(1.2351f, 2), 0);
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals(1.2351f, FloatTool.roundToFlips(1.2351f, 0), 0);
	}

	@Test
	public void mainPrintsRoundedValues() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			FloatTool.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertEquals("1.001", out.toString().split("\\R")[0]);
	}
}
