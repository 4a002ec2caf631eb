/*
 * Converts between the project's IRectangle and Matrix types and their java.awt counterparts.
 * createAffineTransform and createMatrix map the same six cells, with translation in row 2, so
 * each undoes the other up to float precision.
 */
package ralleza.util;

import ralleza.defs.IRectangle;
import ralleza.defs.Matrix;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class AWTTools {
	
	public static Rectangle2D getRectangle2D(IRectangle rect){
		return new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

        public static Rectangle getRectangle(IRectangle rect) {
                // Each cast truncates toward zero, so an x of 1.7 and a width of 2.9 become 1 and
                // 2.
                return new Rectangle((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
        }

	public static AffineTransform createAffineTransform(Matrix m) {
		return new AffineTransform(
				m.getValue(0, 0), m.getValue(0, 1), 
				m.getValue(1, 0), m.getValue(1, 1), 
				m.getValue(2, 0), m.getValue(2, 1));
	}
	
	public static Matrix createMatrix(AffineTransform af){
		Matrix m = new Matrix();
		m.setValue(0, 0, (float)af.getScaleX());
		m.setValue(0, 1, (float)af.getShearY());
		m.setValue(1, 0, (float)af.getShearX());
		m.setValue(1, 1, (float)af.getScaleY());
		m.setValue(2, 0, (float)af.getTranslateX());
		m.setValue(2, 1, (float)af.getTranslateY());
		return m;
	}
}
