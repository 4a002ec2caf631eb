package ralleza.defs;

/**
 * 二维仿射变换的 3x3 矩阵：
 * 第 0 行 (scaleX, shearY, 0)，第 1 行 (shearX, scaleY, 0)，第 2 行 (translateX, translateY, 1)
 */
public class Matrix {
	private float[][] values = { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 } };

	public float getValue(int row, int col) {
		return values[row][col];
	}

	public void setValue(int row, int col, float value) {
		values[row][col] = value;
	}
}
