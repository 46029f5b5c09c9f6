/*
 * Ordered list of segments treated as one run, where speed and time are found by feeding each
 * segment's exit speed into the next.
 */
package skijanje;

import java.util.ArrayList;
import java.util.List;

public class Staza {
	private String naziv;
	private List<Deonica> deonice = new ArrayList<>();

	public Staza(String naziv) {
		this.naziv = naziv;
	}

	public void dodaj(Deonica d) {
		deonice.add(d);
	}

	public int broj() {
		return deonice.size();
	}

	public double duzina() {
		double s = 0;
		for (Deonica d : deonice) s += d.duzina();
		return s;
	}

	public double nagib() {
		// Starts at 0, so an empty run, or one with only negative slopes, reports 0.
		double max = 0;
		for (Deonica d : deonice) if (d.nagib() > max) max = d.nagib();
		return max;
	}

	public char oznaka() {
		// Each letter is counted by a full inner pass and only a strictly larger count replaces
		// the leader, so ties go to the earliest segment and an empty run gives a space.
		char najcesca = ' ';
		int maxBroj = 0;
		for (Deonica d : deonice) {
			int broj = 0;
			for (Deonica d2 : deonice) if (d2.oznaka() == d.oznaka()) broj++;
			if (broj > maxBroj) {
				maxBroj = broj;
				najcesca = d.oznaka();
			}
		}
		return najcesca;
	}

	public double brzina(double v0) {
		double v = v0;
		for (Deonica d : deonice) v = d.brzina(v);
		return v;
	}

	public double vreme(double v0) {
		double v = v0, t = 0;
		for (Deonica d : deonice) {
			t += d.vreme(v);
			v = d.brzina(v);
		}
		return t;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(naziv + "|" + broj() + "|" + duzina() + "|" + nagib() + "\n[");
		for (int i = 0; i < deonice.size(); i++) {
			if (i > 0) sb.append(",");
			sb.append(deonice.get(i));
		}
		return sb.append("]").toString();
	}
}
