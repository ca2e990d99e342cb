package fr.quariria.np.core.mmocore.expcurve;

import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * Enum defining the different experience curve types available in the MMO system.
 * 
 * Each curve type uses a specific mathematical function to calculate the required 
 * experience for each level. The functions are defined using lambda expressions 
 * (Function<Integer, Double>).
 */
@Getter
@Accessors(fluent = false)
public enum ExpCurveEnum {
	/**
	 * The 'levels' experience curve type.
	 * The experience formula depends on the level ranges:
	 * 1. For Level < 10: 40x² + 360x
	 * 2. For Level < 30: -0.4x³ + 40.4x² + 396x (rounded to the nearest 100)
	 * 3. For Level < 60: 0.82 * (65x² - 165x - 6750) (rounded to the nearest 100)
	 * 4. For Level < 70: 0.82 * (95x² - 165x - 6750) (rounded to the nearest 1000)
	 * 5. For Level < 80: 0.82 * (125x² - 165x - 6750) (rounded to the nearest 1000)
	 * 6. For Level < 90: 0.82 * (165x² - 165x - 6750) (rounded to the nearest 1000)
	 * 7. For Level >= 90: 0.82 * (255x² - 165x - 6750) (rounded to the nearest 1000)
	 */
	LEVELS(x -> {
		// Levels below 10 are returned unrounded. Level 1 gives 40 + 360 = 400 and level 9 gives
		// 3240 + 3240 = 6480.
		if(x < 10) {
			return 40 * (x * x) + 360 * x * 1.0;
		} else if(x < 30) {
			// Math.round returns a long, which is scaled back to a double. Level 10 gives -400 +
			// 4040 + 3960 = 7600.
			return Math.round(((-0.4 * Math.pow(x, 3) + 40.4 * Math.pow(x, 2)
					+ 396 * x) / 100)) * 100d;
		} else if(x < 60) {
			// Level 30 gives (58500 - 4950 - 6750) * 0.82 = 38376, which rounds to 38400.
			return Math.round(
					(65 * Math.pow(x, 2) - 165 * x - 6750) * 0.82 / 100)
					* 100d;
		} else if(x < 70) {
			// From level 60 rounding is to the nearest 1000. Level 60 gives 325350 * 0.82 =
			// 266787, which rounds to 267000.
			return Math.round(
					(95 * Math.pow(x, 2) - 165 * x - 6750) * 0.82 / 1000)
					* 1000d;

		} else if(x < 80) {
			return Math.round(
					(125 * Math.pow(x, 2) - 165 * x - 6750) * 0.82 / 1000)
					* 1000d;

		} else if(x < 90) {
			return Math.round(
					(165 * Math.pow(x, 2) - 165 * x - 6750) * 0.82 / 1000)
					* 1000d;

		} else {
			return Math.round(
					(255 * Math.pow(x, 2) - 165 * x - 6750) * 0.82 / 1000)
					* 1000d;

		}
	}, 99),
	/**
	 * The 'profession' experience curve type.
	 * The experience for each level is read from a fixed table (levels 1 to 9).
	 */
	PROFESSION(x -> List.of(100.0, 250.0, 500.0, 1000.0, 1750.0, 3000.0, 4500.0,
			7000.0, 11000.0).get(x - 1), 9);
	
	/** The experience function associated with this curve type. */
	private final Function<Integer, Double> expFunction;
	/** The maximum level supported by this experience curve type. */
	private final int levelMax;
	
	/**
	 * Constructor for the ExpCurveEnum enum.
	 * 
	 * @param expFunction The mathematical function to calculate experience for a given level.
	 * @param levelMax The maximum level for which this curve is defined.
	 */
	ExpCurveEnum(Function<Integer, Double> expFunction, int levelMax) {
		this.expFunction = expFunction;
		this.levelMax = levelMax;
	}
	
	/**
	 * Retrieves the experience required to reach a specific level using this curve.
	 * The level is clamped between 1 and 'this.levelMax'.
	 * 
	 * @param level The target level.
	 * @return The experience required to reach this level.
	 */
	public Double getExp(Integer level) {
		// A null level throws on unboxing. Zero or negative becomes 1 and anything above levelMax
		// becomes levelMax, which keeps the PROFESSION table index within 0 to 8.
		level = Math.max(Math.min(level, this.levelMax), 1);
		return this.expFunction.apply(level);
	}
	
	/**
	 * Returns the corresponding file name for this enum value, derived from its lowercased name.
	 * 
	 * @return The file path/name.
	 */
	public String getFile() {
		// LEVELS maps to "exp-curves/levels.txt".
		return "exp-curves/" + name().toLowerCase(Locale.ROOT) + ".txt";
	}
}
