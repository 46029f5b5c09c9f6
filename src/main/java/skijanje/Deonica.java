/*
 * Abstract segment holding a length and slope; subclasses supply a letter and an acceleration,
 * from which exit speed and travel time follow by constant-acceleration kinematics.
 */
package skijanje;

public abstract class Deonica {
	private double duzina, nagib;

	public Deonica(double duzina, double nagib) {
		this.duzina = duzina;
		this.nagib = nagib;
	}

	public double duzina() {
		return duzina;
	}

	public double nagib() {
		return nagib;
	}

	public abstract char oznaka();

	public abstract double ubrzanje();

	public double brzina(double v0) {
		return Math.sqrt(v0 * v0 + 2 * ubrzanje() * duzina);
	}

	public double vreme(double v0) {
		return (brzina(v0) - v0) / ubrzanje();
	}

	@Override
	public String toString() {
		return oznaka() + "(" + duzina + "," + nagib + ")";
	}
}
