/*
 * Checks Margin quarter-turn rotation, flips, scaling and copying, reading each margin as a
 * "left,right,top,bottom" string.
 */
package ralleza.defs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MarginTest {

	private static String text(Margin m) {
		return m.getLeft() + "," + m.getRight() + "," + m.getTop() + "," + m.getBottom();
	}

	@Test
	public void rotatesByQuarterTurns() {
		Margin m = new Margin(1, 2, 3, 4);
		// One quarter turn sends bottom to left, left to top, top to right and right to bottom:
		// (1,2,3,4) becomes left 4, right 3, top 1, bottom 2.
		m.rotate(1);
		assertEquals("4.0,3.0,1.0,2.0", text(m));
		m.rotate(-1);
		assertEquals("1.0,2.0,3.0,4.0", text(m));
		m.rotate(-2);
		assertEquals("2.0,1.0,4.0,3.0", text(m));
		// Six turns act like two, which undoes the earlier -2; four turns change nothing.
		m.rotate(6);
		assertEquals("1.0,2.0,3.0,4.0", text(m));
		m.rotate(4);
		assertEquals("1.0,2.0,3.0,4.0", text(m));
	}

	@Test
	public void flipsScalesAndCopies() {
		Margin m = new Margin(1, 2, 3, 4);
		// true swaps left and right, false swaps top and bottom.
		m.transform(true);
		assertEquals("2.0,1.0,3.0,4.0", text(m));
		m.transform(false);
		assertEquals("2.0,1.0,4.0,3.0", text(m));
		// The first factor scales left and right, the second top and bottom.
		m.scale(2, 10);
		assertEquals("4.0,2.0,40.0,30.0", text(m));
		Margin copy = new Margin();
		m.copyTo(copy);
		assertEquals(text(m), text(copy));
	}
}
