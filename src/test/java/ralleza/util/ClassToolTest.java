/*
 * Checks ClassTool's reflection helpers: calling static and instance methods by class name or on
 * an object (private ones included), finding methods and inherited private fields, testing
 * interfaces through supertypes, and creating instances through a matching constructor. Each
 * failure case checked here returns null or false instead of throwing.
 */
package ralleza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class ClassToolTest {

	/**
	 * The private field lives in the superclass, so getFieldValue has to look above Child.
	 */
	static class Base {
		private String secret = "base";
	}

	static class Child extends Base implements Runnable {
		public String name;

		public Child() {
		}

		public Child(String name) {
			this.name = name;
		}

		public void run() {
		}

		/**
		 * Private, so a result shows that invokeMethod reaches private methods.
		 */
		private String greet(String who) {
			return "hi " + who;
		}
	}

	@Test
	public void callsMethodsByName() {
		assertEquals(42, ClassTool.invokeStaticMethod("java.lang.Integer", "parseInt", new Class[] { String.class }, new Object[] { "42" }));
		// Class name, target instance, method name, parameter types and arguments:
		// "hello".substring(2) is "llo".
		assertEquals("llo", ClassTool.invokeMethod("java.lang.String", "hello", "substring", new Class[] { int.class }, new Object[] { 2 }));
		assertEquals("hi you", ClassTool.invokeMethod(new Child(), "greet", "you"));
		// With a Class as the target, the static valueOf is found from the argument "7".
		assertEquals(7, ClassTool.invokeMethod(Integer.class, "valueOf", "7"));
		assertNull(ClassTool.invokeMethod(new Child(), "none"));
		assertNull(ClassTool.invokeStaticMethod("no.such.Class", "x", null, null));
		// The parse failure for "x" comes back as null instead of an exception.
		assertNull(ClassTool.invokeStaticMethod(Integer.class, "parseInt", new Class[] { String.class }, new Object[] { "x" }));
	}

	@Test
	public void findsMethodsFieldsAndInterfaces() {
		assertTrue(ClassTool.hasMethod(Child.class, "greet", new Class[] { String.class }));
		// null parameter types mean no parameters, which does not match greet(String).
		assertFalse(ClassTool.hasMethod(Child.class, "greet", null));
		assertEquals("base", ClassTool.getFieldValue(new Child(), "secret"));
		assertNull(ClassTool.getFieldValue(new Child(), "none"));
		assertTrue(ClassTool.isInterface(Child.class, "java.lang.Runnable"));
		// ArrayList reaches Iterable only through its superinterfaces, so those are searched too.
		assertTrue(ClassTool.isInterface(ArrayList.class, "java.lang.Iterable"));
		assertFalse(ClassTool.isInterface(Base.class, "java.lang.Runnable"));
	}

	@Test
	public void createsInstances() {
		assertEquals("x", ((Child) ClassTool.newInstance(Child.class, "x")).name);
		assertNull(((Child) ClassTool.newInstance(Child.class)).name);
		// No constructor takes an int, and an interface cannot be instantiated, so both calls give
		// null.
		assertNull(ClassTool.newInstance(Child.class, 1));
		assertNull(ClassTool.newInstance(Runnable.class));
	}
}
