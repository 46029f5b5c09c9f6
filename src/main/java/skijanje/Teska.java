/*
 * Segment with letter T whose acceleration is gravity times the sine of its slope in degrees.
 */
package skijanje;

public class Teska extends Deonica {
	private static final double G = 9.81;

	public Teska(double duzina, double nagib) {
		super(duzina, nagib);
	}

	@Override
	public char oznaka() {
		return 'T';
	}

	@Override
	public double ubrzanje() {
		return G * Math.sin(Math.toRadians(nagib()));
	}
}
