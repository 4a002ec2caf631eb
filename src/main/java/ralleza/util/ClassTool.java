/*
 * Wraps Java reflection to resolve classes by name, find methods and fields along the superclass
 * chain, invoke methods, create instances and test interface membership. The string and Class
 * overloads of invokeStaticMethod and invokeMethod all end in the single Class-based invokeMethod.
 * Most failures come back as null, some after a message on standard error, instead of as an
 * exception.
 */
package ralleza.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * <span style="font-family:'微软雅黑';font-size:12px;font-weight:bold">类反射工具</span>
 */
public class ClassTool {

	/**
	 * 调用一个类中的静态方法
	 */
	public  static Object invokeStaticMethod(String theClassFullName, String methodName, Class<?>[] paramsType, Object[] paramsValue) {
		return invokeStaticMethod(getClass(theClassFullName),methodName,paramsType,paramsValue);
	}
	
	/**
	 * 调用一个类中的静态方法
	 */
	public  static Object invokeStaticMethod(Class<?> theClass, String methodName, Class<?>[] paramsType, Object[] paramsValue) {
		// The Class object is passed as the target; Method.invoke ignores the target for static
		// methods.
		return invokeMethod(theClass,theClass, methodName, paramsType, paramsValue);
	}
	
	/**
	 * 用一个类的一个实例调用一个方法
	 */
	public  static Object invokeMethod(String theClassFullName, Object theObject, String methodName, Class<?>[] paramsType, Object[] paramsValue) {
		Class<?> theClass = getClass(theClassFullName);
		return invokeMethod(theClass,theObject, methodName, paramsType, paramsValue);
	}

	/**
	 * 用一个类的一个实例调用一个方法
	 */
	public  static Object invokeMethod(Class<?> theClass, Object theObject,String methodName, Class<?>[] paramsType, Object[] paramsValue) {
		Object ret = null;
		if (theClass != null) {
			try {
				// getMethod finds only public methods, declared or inherited, whose parameter
				// types match exactly.
				Method m = theClass.getMethod(methodName, paramsType);
				ret = m.invoke(theObject, paramsValue);
			} catch (Exception e) {
				System.err.println("@错误：通过反射调用方法" + theClass.getName() + "." + methodName + "(" + Arrays.toString(paramsType)
						+ ")失败，" + e.getMessage());
			}
		}

		return ret;
	}

	public static Class<?> getClass(String className) {
		try {
			return Class.forName(className);
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean hasMethod(Class<?> theClass, String methodName, Class<?>[] paraTypes) {
		return getMethod(theClass, methodName, paraTypes) != null;
	}

	public static Method getMethod(Class<?> theClass, String methodName, Class<?>[] paraTypes) {
		try {
			// getDeclaredMethod throws instead of returning null when nothing matches, so the
			// catch is what moves the search to the superclass. It finds methods of any access
			// level and makes them accessible; a null class or the end of the chain gives null.
			Method m = theClass.getDeclaredMethod(methodName, paraTypes);
			if (m != null) {
				m.setAccessible(true);
			}
			return m;
		} catch (Exception e) {
			return theClass == null || theClass.getSuperclass() == null ? null : getMethod(theClass.getSuperclass(), methodName, paraTypes);
		}
	}

	public static Object invokeMethod(Object theObject, String methodName, Object... params) {
		Class<?>[] types = null;
		if (params != null && params.length > 0) {
			types = new Class<?>[params.length];
			for (int i = 0; i < params.length; i++) {
				// Parameter types are the arguments' runtime classes, so only an exact declared
				// match is found. An Integer argument misses a method taking int or Number, and a
				// null argument throws NullPointerException here.
				types[i] = params[i].getClass();
			}
		}
		Method m = null;
		// When a Class is given, the method is looked up on that class and invoked with the Class
		// as target, which suits static methods.
		if (theObject instanceof Class<?>) {
			m = getMethod((Class<?>) theObject, methodName, types);
		} else {
			m = getMethod(theObject.getClass(), methodName, types);
		}
		if (m == null) {
			return null;
		}
		return invoke(theObject, m, params);
	}

	public static Object getFieldValue(Object theObject, String fieldName) {
		Class<?> c = theObject instanceof Class<?> ? (Class<?>) theObject : theObject.getClass();
		try {
			Field f = null;
			do {
				try {
					f = c.getDeclaredField(fieldName);
					break;
				} catch (Exception e) {
				}
				c = c.getSuperclass();
			} while (c != null && c != Object.class);
			if (f != null) {
				f.setAccessible(true);
				// When a Class is given, f.get receives the Class object, so only static fields
				// yield a value; any other failure reaches the catch and gives null.
				return f.get(theObject);
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}

	private static Object invoke(Object o, Method method, Object... params) {
		try {
			return method.invoke(o, params);
		} catch (Exception e) {
			System.err.println("@错误：通过反射调用方法" + method + "失败，" + e.getMessage());
			return null;
		}
	}

	public static boolean isInterface(Class<?> theClass, String interfaceName) {
		// getInterfaces lists only directly declared interfaces, so the checks also recurse into
		// superinterfaces and then the superclass chain. Names are compared by getName, e.g.
		// java.util.List.
		Class<?>[] face = theClass.getInterfaces();
		for (int i = 0; i < face.length; i++) {
			if (face[i].getName().equals(interfaceName)) {
				return true;
			}
			Class<?>[] face1 = face[i].getInterfaces();
			for (int j = 0; j < face1.length; j++) {
				if (face1[j].getName().equals(interfaceName)) {
					return true;
				}
				if (isInterface(face1[j], interfaceName)) {
					return true;
				}
			}
		}
		if (theClass.getSuperclass() != null) {
			return isInterface(theClass.getSuperclass(), interfaceName);
		}
		return false;
	}

    public static Object newInstance(Class<?> c, Object... args) {
        // With no arguments the no-argument constructor is used. Otherwise the code looks for a
        // public constructor whose parameter types equal the arguments' runtime classes.
        if (args == null || args.length == 0) {
            try {
                return c.newInstance();
            } catch (Exception e) {
                System.err.println("创建类的实例失败:" + e.getMessage());
                return null;
            }
        }
        Class<?>[] types = new Class<?>[args.length];
        int i = 0;
        for (Object o : args) {
            types[i++] = o.getClass();
        }
        try {
            Constructor<?> cs = c.getConstructor(types);
            return cs.newInstance(args);
        } catch (Exception e) {
            System.err.println("创建类的实例失败:" + e.getMessage());
            return null;
        }
    }
}
