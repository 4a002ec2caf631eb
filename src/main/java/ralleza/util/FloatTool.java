/*
 * Static helpers for float arrays: in-place sorting, splitting sorted values into runs of
 * consecutive numbers, minimum, maximum and de-duplication, parsing and joining delimited text,
 * and rounding to a fixed count of decimals. groupFloategers and getUniqueNums both sort through
 * rankFloats, which reorders the array it is given.
 */
package ralleza.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;

public class FloatTool {
	
	/**
	 * 将连续的数字分组
	 * @param values 需要分组的数组
	 * @return 分组后的数组
	 */
	public static float[][] groupFloategers(float[] values) {
		// The input array is sorted in place and must have at least one element, as newvalue[0] is
		// read unconditionally.
		float[] newvalue = rankFloats(values,false);
		
		float last = newvalue[0];
		int group = 0;
		// The first pass only counts breaks to size the outer array; sorted [1,2,3,5,7,8] has
		// breaks before 5 and 7, so 3 groups: [1,2,3], [5], [7,8].
		for(int i=1;i<newvalue.length;i++){
			if(newvalue[i] - last !=1){
				group++;
			}
			last = newvalue[i];
		}
		float[][] result = new float[group+1][];
		ArrayList<Float> arr = new ArrayList<Float>();
		
		last = newvalue[0];
		arr.add(newvalue[0]);
		group = 0;
		for(int i=1;i<newvalue.length;i++){
			if(newvalue[i] - last !=1){
				result[group] = new float[arr.size()];
				for(int k=0;k<arr.size();k++){
					result[group][k] = arr.get(k).floatValue();
				}
				arr.clear();
				group ++;
			}
			last = newvalue[i];
			arr.add(newvalue[i]);
		}
		// The last run has no break after it, so it is flushed here after the loop.
		result[group] = new float[arr.size()];
		for(int k=0;k<arr.size();k++){
			result[group][k] = arr.get(k).floatValue();
		}
		arr.clear();
		return result;
	}
	
	/**
	 * 浮点数排序
	 * @param values 数组本身在函数调用中会被修改
	 * @param reverse 是否倒序排列
	 * @return float[]
	 */
	public static float[] rankFloats(float[] values, boolean reverse) {
		int length = values.length;
		float swap = 0;
		for (int i = 0; i < length - 1; i++) {
			boolean flag = false;
			// Bubble sort that moves the smallest (or largest) remaining value down to index i; a
			// pass with no swap means sorted, so already-ordered input costs one pass.
			for (int j = length - 2; j >= i; j--) {
				if(!reverse){
					if (values[j + 1] < values[j]) {
						swap = values[j];
						values[j] = values[j + 1];
						values[j + 1] = swap;
						flag = true;
					}
				}else{
					if (values[j + 1] > values[j]) {
						swap = values[j];
						values[j] = values[j + 1];
						values[j + 1] = swap;
						flag = true;
					}
				}
			}
			if (!flag) {
				break;
			}
		}
		return values;
	}
	
	/**
	 * 获取数字最大值
	 * @param nums
	 * @return float
	 */
	public static float getMaximum(float[] nums) {
		// Null or empty input gives Float.MAX_VALUE, a sentinel rather than a real maximum.
		if(nums==null) return Float.MAX_VALUE;
		if(nums.length<=0) return Float.MAX_VALUE;
		float max = nums[0];
		for(float i: nums){
			if(i>max) max = i;
		}
		return max;
	}

	/**
	 * 获取数字中的最大值
	 * @param values
	 * @return
	 */
	public static long getMaximum(long[] values) {
		// The long overload returns 0 for null or empty input, unlike the float version.
		if(values==null || values.length<=0) return 0;
		long max = values[0];
		for(int i=1;i<values.length;i++){
			max = Math.max(max,values[i]);
		}
		return max;
	}

	/**
	 * 获取数字中的最小值
	 * @param nums 原始的数字
	 * @return float
	 */
	public static float getMinimum(float[] nums) {
		if(nums==null) return Float.MAX_VALUE;
		if(nums.length <= 0) return Float.MAX_VALUE;
		float min = nums[0];
		for(float i: nums){
			if(i<min) min = i;
		}
		return min;
	}
	
	/**
	 * @category 数组
	 * 过滤重复数字
	 * @param nums 原始数字
	 * @return 过滤后的数字
	 */
	public static float[] getUniqueNums(float[] nums) {
		if(nums==null || nums.length<=0) return new float[0];
		ArrayList<Float> arr = new ArrayList<Float>(nums.length);
		for(float i: nums){
			Float in = new Float(i);
			// Float.equals compares bit patterns, so 0.0f and -0.0f stay distinct while repeated
			// NaN collapses to one; contains makes this quadratic.
			if(!arr.contains(in)) arr.add(in);
		}
		float[] result = new float[arr.size()];
		for(int i=0;i<arr.size();i++){
			result[i] = arr.get(i).floatValue();
		}
		return FloatTool.rankFloats(result,false);
	}

	public static void main(String[] args) {
		float[] is = new float[]{1.001f,1.003f,1.005f,1.007f,1.009f,1.011f,1.013f,1.015f,1.017f,1.019f};
		for(int i=0;i<is.length;i++){
			System.out.println(FloatTool.roundToFlips(is[i],3));
		}
	}
	
	/**
	 * 解析一串字符串中的float串
	 * @param textContent 文本
	 * @param ch 分割字符
	 * @return 将文本中的float数列解析出来
	 */
	public static float[] parseArray(String textContent, String ch) {
		float[] rs = null;
		if(textContent!=null && !"".equals(textContent)){
			// Pattern.quote makes the separator literal, so "." or "|" split as plain text; split
			// drops trailing empty fields, and a non-numeric field throws NumberFormatException.
			String[] floatString = textContent.split(Pattern.quote(ch));
			rs = new float[floatString.length];
			for(int i=0;i<floatString.length;i++){
				rs[i] = Float.parseFloat(floatString[i]);
			}
			return rs;
		}
		// Null or empty text returns null, not an empty array.
		return rs;
	}
	
	/**
	 * 将一组数字整合为一串字符串
	 * @param values 需要整合的数组
	 * @param ch 数字之间的分隔符
	 * @return 将数组整合为字符串的结果
	 */
	public static String floatArrayToString(float[] values, char ch) {
		if(values == null) return "";
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<values.length;i++){
			// Float's own toString is used, so 2 prints as "2.0" and huge values in exponent form.
			sb.append(values[i]);
			if(i<values.length -1)
				sb.append(ch);
		}
		return sb.toString();
	}
	
	/**
	 * 将double数组转化为float数组
	 * @param arrays 需要转化的数组
	 * @return 转化后的数组
	 */
	public static float[] toFloatArray(double[] arrays) {
		float[] ret = new float[arrays.length];
		for(int i=0;i<arrays.length;i++){
			// The narrowing cast rounds to nearest float; values beyond float range become
			// infinity.
			ret[i] = (float)arrays[i];
		}
		return ret;
	}
	
	/**
	 * @category 浮点数四舍五入计算
	 * 对浮点数指定小数位数的四舍五入计算
	 * @param val
	 * @param flips 小数位数
	 * @return
	 */
	public static float roundToFlips(float val,int flips){
		if(flips>0){
			// flips of 3 builds the pattern "###.000"; with flips of 0 or less val is returned
			// unchanged.
			String format = "###.";
			while(flips-->0){
				format += "0";
			}
			// Locale.ROOT fixes '.' as the decimal separator so Float.valueOf can parse the
			// output; DecimalFormat rounds HALF_EVEN, so 0.125f with 2 decimals gives ".12" and
			// then 0.12f.
			DecimalFormat df2 = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.ROOT));
			val = Float.valueOf(df2.format(val));
		}
		return val;
	}

}
