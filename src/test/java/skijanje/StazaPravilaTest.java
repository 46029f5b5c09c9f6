/*
 * Checks Staza rules with anonymous segments of fixed letter and acceleration: the most frequent
 * letter, the string layout, and chained speed and time.
 */
package skijanje;

import org.junit.Assert;
import org.junit.Test;

public class StazaPravilaTest {
	private static Deonica deonica(char oznaka, double ubrzanje, double duzina) {
		return new Deonica(duzina, 0) {
			@Override public char oznaka() {
				return oznaka;
			}
			@Override public double ubrzanje() {
				return ubrzanje;
			}
		};
	}

	@Test
	public void testOznakaNajcesca() {
		Staza s = new Staza("S");
		s.dodaj(new Teska(100, 10));
		s.dodaj(deonica('O', 1, 10));
		Assert.assertEquals('T', s.oznaka()); // tie: the first one on the run
		s.dodaj(deonica('O', 1, 10));
		Assert.assertEquals('O', s.oznaka());
	}

	@Test
	public void testToStringViseDeonica() {
		Staza s = new Staza("S");
		s.dodaj(new Teska(100, 10));
		s.dodaj(deonica('O', 1, 4));
		// Length sums to 104 and slope is the maximum, 10; segments print as letter(length,slope)
		// joined by commas.
		Assert.assertEquals("S|2|104.0|10.0\n[T(100.0,10.0),O(4.0,0.0)]", s.toString());
	}

	@Test
	public void testBrzinaVremeSaPocetnomBrzinom() {
		Staza s = new Staza("S");
		s.dodaj(deonica('O', 2, 4));
		s.dodaj(deonica('O', 0.5, 11));
		// v1 = sqrt(3*3 + 2*2*4) = 5, t1 = (5-3)/2 = 1
		// v2 = sqrt(5*5 + 2*0.5*11) = 6, t2 = (6-5)/0.5 = 2
		Assert.assertEquals(6, s.brzina(3), 1e-9);
		// Total time sums per-segment times, each using the speed left by the one before: 1 + 2 =
		// 3.
		Assert.assertEquals(3, s.vreme(3), 1e-9);
	}
}
