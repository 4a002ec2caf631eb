/*
 * Checks RectangleFWithInsets: a Margin's insets shrink the inner edges, toString appends the
 * insets, getInsets fills the margin it is given or a new one, and a clone keeps its own insets.
 */
package ralleza.defs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class RectangleFWithInsetsTest {

	@Test
	public void insetsShrinkTheRectangle() {
		RectangleFWithInsets r = new RectangleFWithInsets(0, 0, 100, 200);
		assertEquals("[0,0,100,200]", r.toString());
		// Margin order is left, right, top, bottom, so the right edge becomes 100-2=98, the bottom
		// 200-4=196, the width 100-1-2=97 and the height 200-3-4=193.
		r.setInsets(new Margin(1, 2, 3, 4));
		assertEquals(1, r.getLeftAfterInset(), 0);
		assertEquals(98, r.getRightAfterInset(), 0);
		assertEquals(3, r.getTopAfterInset(), 0);
		assertEquals(196, r.getBottomAfterInset(), 0);
		assertEquals(97, r.getWidthAfterInset(), 0);
		assertEquals(193, r.getHeightAfterInset(), 0);
		assertEquals("[1,3,97,193]", r.getRectAfterInset().toString());
		assertEquals("[0,0,100,200][1,2,3,4]", r.toString());
	}

	@Test
	public void insetsReadBackThroughAMargin() throws Exception {
		RectangleFWithInsets r = new RectangleFWithInsets(0, 0, 10, 10);
		r.setLeftInset(1);
		r.setRightInset(2);
		r.setTopInset(3);
		r.setBottomInset(4);
		Margin m = new Margin();
		// A passed margin is filled and returned as the same object; null makes getInsets create
		// one.
		assertSame(m, r.getInsets(m));
		IMargin fresh = r.getInsets(null);
		for (IMargin read : new IMargin[] { m, fresh })
			assertEquals("1.0,2.0,3.0,4.0", read.getLeft() + "," + read.getRight() + "," + read.getTop() + "," + read.getBottom());

		RectangleFWithInsets clone = (RectangleFWithInsets) r.clone();
		// Resetting the original's insets drops the inset part from its text, while the clone
		// still shows [1,2,3,4], so the two do not share insets.
		r.setInsets(new Margin());
		assertEquals("[0,0,10,10]", r.toString());
		assertEquals("[0,0,10,10][1,2,3,4]", clone.toString());
	}
}
