/*
 * Covers RectangleF edges, centre and text form, inclusive containment, strict intersection,
 * growth through add, and the independence of the copies returned by getBounds and clone.
 */
package ralleza.defs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RectangleFTest {

	@Test
	public void edgesCentreAndText() {
		RectangleF r = new RectangleF(10, 20, 30, 40);
		assertEquals(10, r.getLeft(), 0);
		assertEquals(20, r.getTop(), 0);
		assertEquals(40, r.getRight(), 0);
		assertEquals(60, r.getBottom(), 0);
		assertEquals(25, r.getCenterX(), 0);
		assertEquals(40, r.getCenterY(), 0);
		// Whole values print without a decimal part, while 1.5 keeps its fraction.
		assertEquals("[10,20,30,40]", r.toString());
		r.setBounds(1.5, 2, 3, 4);
		assertEquals("[1.5,2,3,4]", r.toString());
		r.setLocation(5, 6);
		r.setSize(7, 8);
		assertTrue(r.equals(new RectangleF(5, 6, 7, 8)));
		assertFalse(r.equals(new RectangleF(5, 6, 7, 9)));
	}

	@Test
	public void containsAndIntersects() {
		RectangleF r = new RectangleF(10, 20, 30, 40);
		assertTrue(r.contains(10, 20));
		assertTrue(r.contains(40, 60));
		assertFalse(r.contains(40.5, 30));
		assertFalse(r.contains(20, 19));
		// The cast selects the contains(IPoint) overload, which tests only the top-left point
		// (15,25).
		assertTrue(r.contains((IPoint) new RectangleF(15, 25, 0, 0)));
		assertTrue(r.contains(new RectangleF(10, 20, 30, 40)));
		// (30,30,20,10) reaches x 50, past the right edge 40, so it overlaps without being
		// contained.
		assertFalse(r.contains(new RectangleF(30, 30, 20, 10)));
		assertTrue(r.intersects(new RectangleF(30, 30, 20, 10)));
		assertTrue(r.intersects(new RectangleF(0, 0, 100, 100)));
		// Touching the right edge x 40 is not an intersection; top 61 lies below bottom 60.
		assertFalse(r.intersects(new RectangleF(40, 20, 10, 10)));
		assertFalse(r.intersects(new RectangleF(10, 61, 10, 10)));
	}

	@Test
	public void growsToHoldPointsAndRectangles() {
		RectangleF r = new RectangleF(10, 20, 30, 40);
		r.add(0, 70);
		assertEquals("[0,20,40,50]", r.toString());
		// As a point, only (50,10) counts: the right edge grows to 50 and the top rises to 10,
		// giving [0,10,50,60].
		r.add((IPoint) new RectangleF(50, 10, 1, 1));
		assertEquals("[0,10,50,60]", r.toString());
		// Left becomes -5 and right max(50,95) is 95, so the width is 100; the top stays 10, and
		// bottom max(70,20) stays 70, so the height is 60.
		r.add(new RectangleF(-5, 15, 100, 5));
		assertEquals("[-5,10,100,60]", r.toString());
		// A rectangle already inside leaves the bounds unchanged.
		r.add(new RectangleF(0, 10, 1, 1));
		assertEquals("[-5,10,100,60]", r.toString());
	}

	@Test
	public void boundsAndClonesAreCopies() throws Exception {
		RectangleF r = new RectangleF(1, 2, 3, 4);
		IRectangle bounds = r.getBounds();
		RectangleF clone = (RectangleF) r.clone();
		assertNotSame(r, clone);
		// The later change to r must not reach either copy.
		r.setX(9);
		assertEquals(1, bounds.getX(), 0);
		assertEquals(1, clone.getX(), 0);
		r.setBounds(clone);
		assertTrue(r.equals(clone));
	}
}
