/*
 * Checks SizeF setting, exact equality of both dimensions, and that cloneExt and clone each return
 * an independent copy.
 */
package ralleza.defs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SizeFTest {

	@Test
	public void setsComparesCopiesAndClones() throws Exception {
		SizeF size = new SizeF();
		size.setSize(3.5, 4);
		assertTrue(size.equals(new SizeF(3.5, 4)));
		assertFalse(size.equals(new SizeF(3.5, 5)));
		assertFalse(size.equals(new SizeF(3, 4)));

		SizeF copy = size.cloneExt();
		SizeF clone = (SizeF) size.clone();
		assertNotSame(size, clone);
		assertTrue(size.equals(copy) && size.equals(clone));
		// After the original's width changes, both copies must still report 3.5.
		size.setWidth(1);
		assertEquals(3.5f, clone.getWidth(), 0);
		assertEquals(3.5f, copy.getWidth(), 0);
	}
}
