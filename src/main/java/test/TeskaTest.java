/*
 * Scores Teska, a concrete section built from a length and a slope. The static block looks up its
 * constructor and methods, and before() creates Teska(100, 10) by reflection for each test. The
 * tests check its label, acceleration, speed and time with argument 0. StazaTest also uses this
 * constructor to build its sections.
 */
package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Locale;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

import skijanje.Teska;

public class TeskaTest {
	@Rule public TestName testName = new TestName();
	private int testPoints;
	private boolean constructorFailed;
	
	public static int NUM = 0; // how many tests class has
	public static int PASSED = 0; // how many tests passed
	
	public static int PTS = 0; // total points gained from passed tests and found declarations
	public static int PTS_SUM = 0; // max total points
	
	/**
	 * Declarations give 3 × 2 = 6 and tests give 4 + 4 × 5 = 24, which together make this 30.
	 */
	public static int PTS_MAX = 30; // THIS NUMBER IS IMPORTANT! (constructors are included)
	
	public static Constructor<?> constructor;
	public static Method oznaka, ubrzanje, brzina, vreme, toString;
	public static Teska deo;
	
	static {
		Locale.setDefault(Locale.US);
		Class<?> c = Teska.class;
		Class<?> ct = TeskaTest.class;
		constructor = TestHelper.findContructorBySignature(c, double.class, double.class);
		oznaka = TestHelper.findMethodByName(c, "oznaka");
		ubrzanje = TestHelper.findMethodByName(c, "ubrzanje");
		// getMethod also returns inherited public methods, so brzina, vreme and toString may be
		// Deonica's. They earn no declaration points here, but checkMethods still warns if any is
		// null.
		brzina = TestHelper.findMethodByName(c, "brzina", double.class);
		vreme = TestHelper.findMethodByName(c, "vreme", double.class);
		toString = TestHelper.findMethodByName(c, "toString");
		if (constructor != null) PTS += PTS_MAX / 15; // 2
		if (oznaka != null) PTS += PTS_MAX / 15; // 2
		if (ubrzanje != null) PTS += PTS_MAX / 15; // 2
		PTS_SUM += PTS_MAX / 15 * 3; // 6
		TestHelper.checkMethods(c, ct);
	}
	
	@Before
	public void before() throws Throwable {
		// get points for test
		Method test = this.getClass().getMethod(testName.getMethodName());
        testPoints = test.getAnnotation(Points.class).points();
        PTS_SUM += testPoints;
        
        NUM++;
        
        constructorFailed = false;
		TestHelper.createThread(() -> {
			try {
				// Boxed Double arguments go to newInstance. Any failure, including a null
				// constructor, sets constructorFailed.
				deo = (Teska) constructor.newInstance(100.0, 10.0);
			} catch (Throwable t) {
				constructorFailed = true;
			}
		});
		if (constructorFailed) Assert.fail();
	}
	
	@Test(timeout=1500)
	@Points(points=4)
	public void testKreiranje() {
		try {
			Assert.assertNotNull(deo);
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=5)
	public void testDohvatanjeOznake() {
		try {
			Assert.assertEquals('T', oznaka.invoke(deo));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=5)
	public void testDohvatanjeUbrzanja() {
		try {
			// For length 100 and slope 10 the tests expect acceleration 1.70, speed 18.46 and time
			// 10.84 at argument 0, each compared as a two-decimal string.
			Assert.assertEquals("1.70", String.format("%.2f", ubrzanje.invoke(deo)));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=5)
	public void testDohvatanjeBrzine() {
		try {
			Assert.assertEquals("18.46", String.format("%.2f", brzina.invoke(deo, 0.)));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=5)
	public void testDohvatanjeVremena() {
		try {
			Assert.assertEquals("10.84", String.format("%.2f", vreme.invoke(deo, 0.)));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
}
