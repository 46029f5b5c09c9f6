/*
 * Shared reflection and timing helpers. The find methods return null instead of throwing when a
 * declaration is missing, so test classes can score what exists. The createThread variants run
 * code under test with a time limit, and checkRegex matches text after optional normalising.
 */
package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class TestHelper {
	
	/**
	 * This is the default join time before interrupting; STOP_THREAD_AFTER is the extra wait
	 * before stop.
	 */
	public static final int MILISECONDS_TO_WAIT = 2000;
	public static final int STOP_THREAD_AFTER = 1000;

	/**
	 * Waits up to wait ms, then interrupts and waits up to STOP_THREAD_AFTER ms more before
	 * calling stop, so a hung task costs at most about wait + 1000 ms. Returning once the thread
	 * is dead lets the caller see that thread's writes.
	 */
	public static void createThread(Runnable r, long wait) {
		Thread t = new Thread(r);
		try {
			t.start();
			try {
				t.join(wait);
			} catch (Throwable exc) {
				
			}
			if (!t.isAlive()) return;
			t.interrupt();
			try {
				t.join(STOP_THREAD_AFTER);
			} catch (Throwable exc) {
				
			}
			if (!t.isAlive()) return;
			t.stop();
		} catch (Throwable t2) {
			t.stop();
		}
	}
	
	public static void createThread(Runnable r) {
		createThread(r, MILISECONDS_TO_WAIT);
	}
	
	public static void createThreads(Runnable[] r, long wait) {
		try {
			Thread[] t = new Thread[r.length];
			for (int i = 0; i < r.length; i++) {
				t[i] = new Thread(r[i]);
			}
			for (Thread tt : t) {
				tt.start();
			}
			// The joins run one after another, each up to wait ms, so the total wait can reach the
			// thread count times wait.
			for (Thread tt : t) {
				try {
					tt.join(wait);
				} catch (Throwable tt2) {
					
				}
			}
			for (Thread tt : t) {
				tt.interrupt();
			}
			for (Thread tt : t) {
				try {
					tt.join(STOP_THREAD_AFTER);
				} catch (Throwable tt2) {
					
				}
			}
			for (Thread tt : t) {
				tt.stop();
			}
		} catch (Throwable t2) {
			
		}
	}
	
	public static void createThreads(Runnable[] r) {
		createThreads(r, MILISECONDS_TO_WAIT);
	}
	
	/**
	 * Lowercasing comes first, then all whitespace is removed before a whole-string match. With
	 * the defaults, "Ab c" is tested as "abc", so the regex must be written in lowercase with no
	 * spaces.
	 */
	public static boolean checkRegex(String text, String regex, boolean caseSensitive, boolean ignoreWhiteSpace) {
		if (!caseSensitive) text = text.toLowerCase();
		if (ignoreWhiteSpace) text = text.replaceAll("\\s", "");
		return text.matches(regex);
	}
	
	public static boolean checkRegex(String text, String regex) {
		return checkRegex(text, regex, false, true);
	}
	
	/**
	 * getMethod sees only public methods, inherited ones included; any lookup failure gives null.
	 */
	public static Method findMethodByName(Class<?> c, String name, Class<?>... args) {
		try {
			return c.getMethod(name, args);
		} catch (Throwable t) {
			return null;
		}
	}
	
	/**
	 * Accepts an exact match, float where double is asked, and long, short or byte where int is
	 * asked.
	 */
	private static boolean checkTypesEqual(Class<?> what, Class<?> to) {
		if (what.equals(to)) return true;
		if (to.equals(double.class)) {
			if (what.equals(float.class)) return true;
		} else if (to.equals(int.class)) {
			if (what.equals(long.class)) return true;
			if (what.equals(short.class)) return true;
			if (what.equals(byte.class)) return true;
		}
		return false;
	}
	
	public static Method findMethodBySignature(Class<?> c, Class<?> ret, Class<?>... args) {
		return findMethodBySignature(c, new Class<?>[] {ret}, args);
	}
	
	public static Method findMethodBySignature(Class<?> c, Class<?>[] ret, Class<?>... args) {
		try {
			// Only methods declared in c itself are searched. The first public one with the right
			// parameter count, a return type matching any entry of ret, and matching parameters is
			// returned.
			outer : for (Method m : c.getDeclaredMethods()) {
				if (Modifier.isPublic(m.getModifiers()) && m.getParameterCount() == args.length) {
					boolean found = false;
					for (Class<?> cr : ret) {
						if (checkTypesEqual(m.getReturnType(), cr)) {
							found = true;
							break;
						}
					}
					if (!found) continue outer;
					for (int i = 0; i < m.getParameterCount(); i++) {
						if (!checkTypesEqual(m.getParameters()[i].getType(), args[i])) {
							continue outer;
						}
					}
					return m;
				}
			}
			return null;
		} catch (Throwable t) {
		}
		return null;
	}
	
	public static Constructor<?> findContructorBySignature(Class<?> c, Class<?>... args) {
		try {
			outer : for (Constructor<?> m : c.getDeclaredConstructors()) {
				if (Modifier.isPublic(m.getModifiers()) && m.getParameterCount() == args.length) {
					for (int i = 0; i < m.getParameterCount(); i++) {
						if (!checkTypesEqual(m.getParameters()[i].getType(), args[i])) {
							continue outer;
						}
					}
					return m;
				}
			}
			return null;
		} catch (Throwable t) {
		}
		return null;
	}
	
	public static void checkMethods(Class<?> c, Class<?> ct) {
		// Prints the warning once, at the first public static Method field that is still null,
		// then returns.
		for (Field f : ct.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && f.getType().equals(Method.class)) {
				try {
					if (f.get(null) == null) {
						System.out.println("*** Neke deklaracije metoda nisu adekvatne ili ne postoje u klasi " + c.getSimpleName() + " ***");
						return;
					}
				} catch (IllegalArgumentException | IllegalAccessException e) {
				}
			}
		}
	}
}
