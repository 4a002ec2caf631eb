/*
 * Checks conversion of RectangleF to AWT Rectangle2D.Float and Rectangle, and of Matrix to
 * AffineTransform and back.
 */
package ralleza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

import ralleza.defs.Matrix;
import ralleza.defs.RectangleF;

public class AWTToolsTest {

	@Test
	public void rectanglesBecomeAwtRectangles() {
		RectangleF r = new RectangleF(1.5, 2.5, 10.75, 20);
		assertEquals(new Rectangle2D.Float(1.5f, 2.5f, 10.75f, 20f), AWTTools.getRectangle2D(r));
		// For these positive values the fractions are dropped: 1.5, 2.5 and 10.75 become 1, 2 and
		// 10.
		assertEquals(new Rectangle(1, 2, 10, 20), AWTTools.getRectangle(r));
	}

	@Test
	public void matricesBecomeAffineTransformsAndBack() {
		assertTrue(AWTTools.createAffineTransform(new Matrix()).isIdentity());
		// The arguments are m00, m10, m01, m11, m02, m12, so in the Matrix shearY 0.5 lands at
		// (0,1), shearX 0.25 at (1,0) and translateY 20 at (2,1).
		AffineTransform af = new AffineTransform(2, 0.5, 0.25, 3, 10, 20);
		Matrix m = AWTTools.createMatrix(af);
		assertEquals(0.5f, m.getValue(0, 1), 0);
		assertEquals(0.25f, m.getValue(1, 0), 0);
		assertEquals(20f, m.getValue(2, 1), 0);
		assertEquals(af, AWTTools.createAffineTransform(m));
	}
}
