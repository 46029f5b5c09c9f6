/*
 * Scores the abstract class Deonica. The static block finds its constructor and methods by
 * reflection and gives points for each declaration. before() then builds a new anonymous subclass
 * for every test, and each test checks one value through the stored Method objects. NUM, PASSED,
 * PTS and PTS_SUM are shared statics that MainTest reads after the run, so they add up across all
 * tests of the class.
 */
package test;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

import skijanje.Deonica;

public class DeonicaTest {
	/**
	 * TestName gives the name of the running test, so before() can read that test's Points
	 * annotation.
	 */
	@Rule public TestName testName = new TestName();
	private int testPoints;
	private boolean constructorFailed;
	
	public static int NUM = 0; // how many tests class has
	public static int PASSED = 0; // how many tests passed
	
	public static int PTS = 0; // total points gained from passed tests and found declarations
	public static int PTS_SUM = 0; // max total points
	
	/**
	 * Declarations give 8 × 2 = 16 and tests give 3 + 4 + 4 + 3 = 14, so PTS_SUM reaches exactly
	 * 30 when every test runs.
	 */
	public static int PTS_MAX = 30; // THIS NUMBER IS IMPORTANT! (constructors are included)
	
	public static Constructor<?> constructor;
	public static Method duzina, nagib, oznaka, ubrzanje, brzina, vreme, toString;
	public static Deonica deo;
	
	static {
		Locale.setDefault(Locale.US);
		Class<?> c = Deonica.class;
		Class<?> ct = DeonicaTest.class;
		constructor = TestHelper.findContructorBySignature(c, double.class, double.class);
		duzina = TestHelper.findMethodByName(c, "duzina");
		nagib = TestHelper.findMethodByName(c, "nagib");
		oznaka = TestHelper.findMethodByName(c, "oznaka");
		ubrzanje = TestHelper.findMethodByName(c, "ubrzanje");
		brzina = TestHelper.findMethodByName(c, "brzina", double.class);
		vreme = TestHelper.findMethodByName(c, "vreme", double.class);
		toString = TestHelper.findMethodByName(c, "toString");
		if (constructor != null) PTS += PTS_MAX / 15; // 2
		if (duzina != null) PTS += PTS_MAX / 15; // 2
		if (nagib != null) PTS += PTS_MAX / 15; // 2
		// oznaka and ubrzanje score only when abstract, while brzina, vreme and toString below
		// score only when concrete.
		if (oznaka != null && Modifier.isAbstract(oznaka.getModifiers())) PTS += PTS_MAX / 15; // 2
		if (ubrzanje != null && Modifier.isAbstract(ubrzanje.getModifiers())) PTS += PTS_MAX / 15; // 2
		if (brzina != null && !Modifier.isAbstract(brzina.getModifiers())) PTS += PTS_MAX / 15; // 2
		if (vreme != null && !Modifier.isAbstract(vreme.getModifiers())) PTS += PTS_MAX / 15; // 2
		if (toString != null && !Modifier.isAbstract(toString.getModifiers())) PTS += PTS_MAX / 15; // 2
		PTS_SUM += PTS_MAX / 15 * 8; // 16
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
				// The stub fills the two abstract methods with fixed values, so the tests reach
				// only the concrete code for length 100 and slope 10. Construction runs on a
				// helper thread that is stopped if it hangs.
				deo = new Deonica(100, 10) {
					@Override public char oznaka() {
						return 'O';
					}
					@Override public double ubrzanje() {
						return 0;
					}
				};
			} catch (Throwable t) {
				constructorFailed = true;
			}
		});
		if (constructorFailed) Assert.fail();
	}
	
	@Test(timeout=1500)
	@Points(points=3)
	public void testKreiranje() {
		try {
			// The catch turns any Throwable, the assertion's own error included, into a plain
			// fail, so the counters below are reached only on success.
			Assert.assertNotNull(deo);
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=4)
	public void testDohvatanjeDuzine() {
		try {
			// Formatting to two decimals under the US locale set above makes the check allow for
			// rounding and fixes a dot as the separator.
			Assert.assertEquals("100.00", String.format("%.2f", duzina.invoke(deo)));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=4)
	public void testDohvatanjeNagiba() {
		try {
			Assert.assertEquals("10.00", String.format("%.2f", nagib.invoke(deo)));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=3)
	public void testToString() {
		try {
			// The expected text is the stub's label 'O', then length and slope printed as doubles.
			Assert.assertEquals("O(100.0,10.0)", toString.invoke(deo));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
}
