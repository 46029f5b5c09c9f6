/*
 * Runs MainTest.main with System.out captured, then checks the report for a full score in each
 * suite, a 100 of 100 total and no *** marker.
 */
package test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

public class OcenjivanjeTest {
	@Test
	public void testPunIzvestaj() throws Exception {
		PrintStream staro = System.out;
		ByteArrayOutputStream izlaz = new ByteArrayOutputStream();
		System.setOut(new PrintStream(izlaz, true));
		try {
			MainTest.main(new String[0]);
		} finally {
			// Restoring in finally keeps later tests printing to the real console even if main
			// throws.
			System.setOut(staro);
		}
		String s = izlaz.toString();
		Assert.assertTrue(s, s.contains("(30/30)     DeonicaTest - 4/4 uspesno izvrsenih testova\n"));
		Assert.assertTrue(s, s.contains("(30/30)       TeskaTest - 5/5 uspesno izvrsenih testova\n"));
		Assert.assertTrue(s, s.contains("(40/40)       StazaTest - 8/8 uspesno izvrsenih testova\n"));
		Assert.assertTrue(s, s.contains("UKUPNO OSVOJENO POENA:\t100 / 100"));
		Assert.assertFalse(s, s.contains("***"));
	}
}
