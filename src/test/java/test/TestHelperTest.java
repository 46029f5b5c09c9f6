/*
 * Exercises TestHelper: finding methods and constructors by signature, regex matching with
 * options, stopping threads that outlive a limit, and the message checkMethods prints when a
 * grader's Method field is null.
 */
package test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

import org.junit.Assert;
import org.junit.Test;

public class TestHelperTest {
	public static class Uzorak {
		public Uzorak(short a, float b) {}
		Uzorak(int a) {}
		public float javna(long a, byte b) { return 0; }
		double skrivena(String s) { return 0; }
	}

	public static class PunGrader {
		public static Method m = TestHelper.findMethodByName(Object.class, "toString");
	}

	public static class PrazanGrader {
		public static Method m;
	}

	/**
	 * Each runnable sets one of these itself, so the test can join and inspect the threads
	 * TestHelper starts; volatile makes the assignment visible to the test thread.
	 */
	private static volatile Thread spava, vrti;

	@Test
	public void testTrazenjePoPotpisu() {
		// The assertions show that public javna and the public constructor are found with
		// different primitive types, while package-private skrivena and Uzorak(int) are not found,
		// even with exact types.
		Assert.assertEquals("javna", TestHelper.findMethodBySignature(Uzorak.class, double.class, int.class, int.class).getName());
		Assert.assertNull(TestHelper.findMethodBySignature(Uzorak.class, int.class, int.class, int.class));
		Assert.assertNull(TestHelper.findMethodBySignature(Uzorak.class, double.class, String.class));
		Assert.assertNotNull(TestHelper.findContructorBySignature(Uzorak.class, int.class, double.class));
		Assert.assertNull(TestHelper.findContructorBySignature(Uzorak.class, int.class));
	}

	@Test
	public void testCheckRegex() {
		Assert.assertTrue(TestHelper.checkRegex("Gradac | 1", "gradac\\|1"));
		Assert.assertFalse(TestHelper.checkRegex("Gradac|1", "gradac\\|1", true, true));
		Assert.assertFalse(TestHelper.checkRegex("gradac | 1", "gradac\\|1", false, false));
	}

	@Test(timeout = 10000)
	public void testNitiKojeSeNeZavrsavaju() throws Exception {
		Runnable r1 = () -> {
			spava = Thread.currentThread();
			try {
				Thread.sleep(Long.MAX_VALUE);
			} catch (InterruptedException e) {
			}
		};
		Runnable r2 = () -> {
			vrti = Thread.currentThread();
			while (true) {}
		};
		// Each call gets a limit of 100, and join waits up to 1000 ms, so a false isAlive shows
		// the helper ended both the sleeping thread and the busy-looping one.
		TestHelper.createThread(r2, 100);
		vrti.join(1000);
		Assert.assertFalse(vrti.isAlive());
		TestHelper.createThreads(new Runnable[] {r1, r2}, 100);
		spava.join(1000);
		vrti.join(1000);
		Assert.assertFalse(spava.isAlive());
		Assert.assertFalse(vrti.isAlive());
	}

	@Test
	public void testCheckMethods() {
		PrintStream staro = System.out;
		ByteArrayOutputStream izlaz = new ByteArrayOutputStream();
		System.setOut(new PrintStream(izlaz, true));
		try {
			TestHelper.checkMethods(Uzorak.class, PunGrader.class);
			Assert.assertEquals("", izlaz.toString());
			TestHelper.checkMethods(Uzorak.class, PrazanGrader.class);
		} finally {
			System.setOut(staro);
		}
		Assert.assertEquals("*** Neke deklaracije metoda nisu adekvatne ili ne postoje u klasi Uzorak ***\n", izlaz.toString());
	}
}
