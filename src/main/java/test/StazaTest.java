/*
 * Scores the class Staza, which gathers Deonica sections. The static block rewards each public
 * method it finds. For every test, before() builds a Staza named Gradac and two Teska sections,
 * (100, 10) and (500, 5), through TeskaTest's constructor. Each test adds sections with dodaj and
 * checks one aggregate value, so the results depend on Teska behaving as TeskaTest expects.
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

import skijanje.Deonica;
import skijanje.Staza;
import skijanje.Teska;

public class StazaTest {
	@Rule public TestName testName = new TestName();
	private int testPoints;
	private boolean constructorFailed;
	
	public static int NUM = 0; // how many tests class has
	public static int PASSED = 0; // how many tests passed
	
	public static int PTS = 0; // total points gained from passed tests and found declarations
	public static int PTS_SUM = 0; // max total points
	
	/**
	 * Nine declarations × 2 = 18, plus test points 2 + 6 × 3 + 2 = 22, give this 40.
	 */
	public static int PTS_MAX = 40; // THIS NUMBER IS IMPORTANT! (constructors are included)
	
	public static Constructor<?> constructor;
	public static Method dodaj, broj, duzina, nagib, oznaka, brzina, vreme, toString;
	public static Teska deo1, deo2;
	public static Staza gradac;
	
	static {
		Locale.setDefault(Locale.US);
		Class<?> c = Staza.class;
		Class<?> ct = StazaTest.class;
		constructor = TestHelper.findContructorBySignature(c, String.class);
		dodaj = TestHelper.findMethodByName(c, "dodaj", Deonica.class);
		broj = TestHelper.findMethodByName(c, "broj");
		duzina = TestHelper.findMethodByName(c, "duzina");
		nagib = TestHelper.findMethodByName(c, "nagib");
		oznaka = TestHelper.findMethodByName(c, "oznaka");
		brzina = TestHelper.findMethodByName(c, "brzina", double.class);
		vreme = TestHelper.findMethodByName(c, "vreme", double.class);
		toString = TestHelper.findMethodByName(c, "toString");
		// Here only presence is scored; nothing is checked for being abstract or concrete.
		if (constructor != null) PTS += PTS_MAX / 20; // 2
		if (dodaj != null) PTS += PTS_MAX / 20; // 2
		if (broj != null) PTS += PTS_MAX / 20; // 2
		if (duzina != null) PTS += PTS_MAX / 20; // 2
		if (nagib != null) PTS += PTS_MAX / 20; // 2
		if (oznaka != null) PTS += PTS_MAX / 20; // 2
		if (brzina != null) PTS += PTS_MAX / 20; // 2
		if (vreme != null) PTS += PTS_MAX / 20; // 2
		if (toString != null) PTS += PTS_MAX / 20; // 2 
		PTS_SUM += PTS_MAX / 20 * 9; // 18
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
				// Reading TeskaTest.constructor starts TeskaTest's static initialization if it has
				// not yet run. If that lookup found nothing, the null dereference is caught and
				// the test fails.
				deo1 = (Teska) TeskaTest.constructor.newInstance(100.0, 10.0);
				deo2 = (Teska) TeskaTest.constructor.newInstance(500.0, 5.0);
				// All three objects are rebuilt before every test, so sections added in one test
				// never carry over into the next.
				gradac = (Staza) constructor.newInstance("Gradac");
			} catch (Throwable t) {
				constructorFailed = true;
			}
		});
		if (constructorFailed) Assert.fail();
	}
	
	@Test(timeout=1500)
	@Points(points=2)
	public void testKreiranje() {
		try {
			Assert.assertNotNull(gradac);
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=3)
	public void testDodajDeoniceOdrediBroj() {
		try {
			dodaj.invoke(gradac, deo1);
			dodaj.invoke(gradac, deo2);
			// invoke returns a boxed value that is compared with Integer 2, so a broj returning a
			// Long would not be equal.
			Assert.assertEquals(2, broj.invoke(gradac));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=3)
	public void testDodajDeoniceOdrediDuzinu() {
		try {
			dodaj.invoke(gradac, deo1);
			dodaj.invoke(gradac, deo2);
			// 100 + 500 gives the expected total length of 600.
			Assert.assertEquals("600.00", String.format("%.2f", duzina.invoke(gradac)));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=3)
	public void testDodajDeoniceOdrediMaksNagib() {
		try {
			dodaj.invoke(gradac, deo1);
			dodaj.invoke(gradac, deo2);
			// The expected value is the larger of the two slopes, 10 and 5.
			Assert.assertEquals("10.00", String.format("%.2f", nagib.invoke(gradac)));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=3)
	public void testDodajDeoniceOdrediOznaku() {
		try {
			dodaj.invoke(gradac, deo1);
			dodaj.invoke(gradac, deo2);
			// The boxed char must equal Character 'T', the same label TeskaTest expects from each
			// section.
			Assert.assertEquals('T', oznaka.invoke(gradac));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=3)
	public void testDodajDeoniceOdrediBrzinu() {
		try {
			dodaj.invoke(gradac, deo1);
			dodaj.invoke(gradac, deo2);
			// The literal 0. boxes to a Double, which fits the brzina(double) signature found in
			// the static block.
			Assert.assertEquals("34.58", String.format("%.2f", brzina.invoke(gradac, 0.)));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=3)
	public void testDodajDeoniceOdrediVreme() {
		try {
			dodaj.invoke(gradac, deo1);
			dodaj.invoke(gradac, deo2);
			Assert.assertEquals("29.69", String.format("%.2f", vreme.invoke(gradac, 0.)));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
	
	@Test(timeout=1500)
	@Points(points=2)
	public void testToString() {
		try {
			dodaj.invoke(gradac, deo1);
			// Only deo1 is added here. The expected text has name|count|length|slope on one line,
			// then the section's own text in brackets.
			Assert.assertEquals("Gradac|1|100.0|10.0\n" +
					"[T(100.0,10.0)]", toString.invoke(gradac));
		} catch (Throwable t) {
			Assert.fail();
		}
		PASSED++; PTS += testPoints;
	}
}
