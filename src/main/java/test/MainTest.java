/*
 * Runs the classes listed in the suite annotation through JUnitCore, then reads each class's
 * public static counters by reflection and prints a score for each class and a total. Raw points
 * are rescaled so that each class contributes at most its PTS_MAX.
 */
package test;

import java.lang.reflect.Field;

import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

@RunWith(Suite.class)
@Suite.SuiteClasses({
		DeonicaTest.class,
		TeskaTest.class,
		StazaTest.class
})

public class MainTest {
	public static void main(String[] args) throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException, SecurityException {
		Class<MainTest> c = MainTest.class;
		SuiteClasses cs = c.getAnnotation(SuiteClasses.class);
		JUnitCore.runClasses(cs.value());
		boolean showPoints = true;
		int PTS_SUM = 0;
		int PTS = 0;
		System.out.println("\n\nREZULTATI IZVRSAVANJA TESTOVA:\n");
		for (Class<?> cc : cs.value()) {
			try {
				Field pts = cc.getField("PTS");
				Field ptsMax = cc.getField("PTS_MAX");
				Field ptsSum = cc.getField("PTS_SUM");
				Field num = cc.getField("NUM");
				Field passed = cc.getField("PASSED");
				int points = pts.getInt(null);
				int points_max = ptsMax.getInt(null);
				int points_sum = ptsSum.getInt(null);
				int number_of_questions = num.getInt(null);
				int passed_tests = passed.getInt(null);
				// Keeps the earned/possible ratio. For example, 24 of 30 with PTS_MAX 30 stays 24,
				// and 20 of 26 with PTS_MAX 40 becomes (int) 30.77 = 30.
				points = (int) (1.0 * points / points_sum * points_max);
				PTS += points;
				PTS_SUM += points_max;
				if (showPoints) System.out.print(String.format("(%d/%d) ", points, points_max));
				System.out.println(String.format("%15s - %d/%d uspesno izvrsenih testova", cc.getSimpleName(), passed_tests, number_of_questions));
			} catch (Throwable t) {
				String cn = cc.getSimpleName();
				// Drops the trailing four characters "Test", so StazaTest prints as Staza.
				cn = cn.substring(0, cn.length() - 4);
				System.out.println("Klasa " + cn + " ne postoji ili se ne prevodi!");
			}
		}
		if (showPoints) System.out.println(String.format("\nUKUPNO OSVOJENO POENA:\t%d / %d", PTS, PTS_SUM));
	}

}
