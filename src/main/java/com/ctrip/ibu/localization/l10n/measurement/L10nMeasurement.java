/*
 * Builds a unit conversion as a text chain, then converts, formats or labels a number with it.
 * Unit methods append unit names and record a dimension, separator() inserts "_", and
 * preferenceUnit() appends a placeholder. resolveUnitKey swaps that placeholder for the user's
 * stored unit of that dimension, so kilometer().separator().preferenceUnit() becomes
 * "KILOMETER_MILE" for an imperial user. format and convertTo pass the resolved chain to convert,
 * which matches it against the MeasurementConvertMethods keys, and format then hands the value and
 * target unit to the number formatter. The chain, dimension and formatter settings live on the
 * instance, so reset() is needed before building another chain.
 */
package com.ctrip.ibu.localization.l10n.measurement;

import android.text.TextUtils;

import com.ctrip.ibu.localization.Shark;
import com.ctrip.ibu.localization.l10n.number.L10nNumberManager;
import com.ctrip.ibu.localization.l10n.number.factory.MeasurementBuilder;
import com.ctrip.ibu.localization.l10n.number.factory.NumberFormatFactory;
import com.ctrip.ibu.localization.l10n.support.I10nStoreManager;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.RoundingMode;

public class L10nMeasurement {
    /**
     * Codes for the unit family chosen last; resolveUnitKey uses them to pick which stored
     * preference to read and which unit names replace the placeholder.
     */
    public static class Dimension {
        public static final int DISTANCE = 1;
        public static final int AREA = 2;
        public static final int TEMPERATURE = 3;
        public static final int WEIGHT = 4;
        public static final int LENGTH = 5;
        public static final int SMALL_LENGTH = 6;

        private Dimension() {
        }
    }

    /**
     * Values compared against the stored measurement unit in resolveUnitKey; any other stored
     * value leaves the placeholder unreplaced.
     */
    public static class UnitType {
        public static final String METRIC_TYPE = "METRIC";
        public static final String IMPERIAL_TYPE = "IMPERIAL";
    }

    public static class Temperature {
        public static final String CELSIUS_UNIT = "CELSIUS";
        public static final String FAHRENHEIT_UNIT = "FAHRENHEIT";
    }

    public static class MetricUnit {
        public static final String KILOMETER_UNIT = "KILOMETER";
        public static final String METER_UNIT = "METER";
        public static final String CENTIMETER_UNIT = "CENTIMETER";
        public static final String SQUARE_METER_UNIT = "SQUAREMETER";
        public static final String KILOGRAM_UNIT = "KILOGRAM";
    }

    public static class ImperialUnit {
        public static final String MILE_UNIT = "MILE";
        public static final String FEET_UNIT = "FEET";
        public static final String INCH_UNIT = "INCH";
        public static final String SQUARE_FEET_UNIT = "SQUAREFEET";
        public static final String POUND_UNIT = "POUND";
    }

    public static String PERCENT_TYPE = "PERCENT";

    /**
     * App id passed to every Shark string lookup in getSymbol.
     */
    private String appId;
    /**
     * Placeholder appended by preferenceUnit and replaced in resolveUnitKey; String.replace swaps
     * every occurrence, so a chain holding it twice resolves both to the same unit.
     */
    private final String preference = "preference";
    /**
     * Resolved chain from the last convertValue call; format reads it right after convertValue,
     * and reset sets it back to null.
     */
    private String conversion;
    /**
     * Set by each unit method, so the unit called last decides; preferenceUnit leaves it
     * untouched, and it starts at 0, which no case in resolveUnitKey matches.
     */
    private int dimension;
    /**
     * Formatter options; each setter stores the builder returned by the call, and reset leaves
     * them in place.
     */
    private MeasurementBuilder builder;
    /**
     * Raw chain such as "METER_FEET" or "KILOMETER_preference", built up by the fluent unit
     * methods.
     */
    private StringBuilder chain;

    public L10nMeasurement() {
        AppMethodBeat.i(13475);
        this.appId = "6002";
        builder = NumberFormatFactory.createMeasurementBuilder();
        this.chain = new StringBuilder();
        AppMethodBeat.o(13475);
    }

    /**
     * Returns the supplied convertedValue unchanged when the chain matches no key; convertValue
     * relies on this by passing -1. Matching ignores case, and keys are "FROM_TO" pairs, so
     * "CENTIMETER_INCH" divides by 2.54.
     */
    private double convert(double value, double convertedValue) {
        AppMethodBeat.i(13492);
        if (conversion.equalsIgnoreCase(MeasurementConvertMethods.KILOMETER_TO_MILE)) {
            convertedValue = MeasurementConvertMethods.kilometerToMile(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.MILE_TO_KILOMETER)) {
            convertedValue = MeasurementConvertMethods.mileToKilometer(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.SQUAREMETER_TO_SQUAREFEET)) {
            convertedValue = MeasurementConvertMethods.squareMeterToSquareFeet(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.SQUAREFEET_TO_SQUAREMETER)) {
            convertedValue = MeasurementConvertMethods.squareFeetToSquareMeter(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.CELSIUS_TO_FAHRENHEIT)) {
            convertedValue = MeasurementConvertMethods.celsiusToFahrenheit(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.FAHRENHEIT_TO_CELSIUS)) {
            convertedValue = MeasurementConvertMethods.fahrenheitToCelsius(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.METER_TO_FEET)) {
            convertedValue =  MeasurementConvertMethods.meterToFeet(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.FEET_TO_METER)) {
            convertedValue = MeasurementConvertMethods.feetToMeter(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.KILOGRAM_TO_POUND)) {
            convertedValue = MeasurementConvertMethods.kilogramToPound(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.POUND_TO_KILOGRAM)) {
            convertedValue = MeasurementConvertMethods.poundToKilogram(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.INCH_TO_CENTIMETER)) {
            convertedValue = MeasurementConvertMethods.inchToCentimeter(value);
        } else if (conversion.equalsIgnoreCase(MeasurementConvertMethods.CENTIMETER_TO_INCH)) {
            convertedValue = MeasurementConvertMethods.centimetersToInch(value);
        }
		AppMethodBeat.o(13492);
		return convertedValue;
    }

    private double convertValue(double value) {
		AppMethodBeat.i(13486);
		conversion = resolveUnitKey();
        // -1 marks that no conversion key matched; the checks below decide what to return then.
        double convertedValue = convert(value, -1);
        if (convertedValue == -1) {
            // An empty chain skips both the same-unit check and the log, and yields -1.
            if (conversion.length() > 0) {
                String[] c = conversion.split("_");
                // Two identical units, such as "METER_METER" after a metric preference resolves
                // "METER_preference", need no conversion, so the input comes back as is.
                if (c.length == 2 && c[0].equals(c[1])) {
                    AppMethodBeat.o(13486);
					return value;
                } else {
                    // Other unmatched pairs, such as "CELSIUS_MILE", are logged only in debug
                    // builds and still return -1.
                    if (Shark.getConfiguration().isDebug()) {
                        Shark.getConfiguration().getLogIntercepter().logError("L10nMeasurement", new RuntimeException("Can't find convert method!"));
                    }
                }
            }
        }
		AppMethodBeat.o(13486);
		return convertedValue;
    }

    /**
     * Returns a copy of the chain with the placeholder replaced; the chain itself is not changed,
     * so each call asks I10nStoreManager again. Example: chain "preference_FEET" with dimension
     * LENGTH and a stored METRIC gives "METER_FEET". When the stored value is empty or unknown, or
     * the dimension is 0, the placeholder stays and no conversion key will match.
     */
    private String resolveUnitKey() {
		AppMethodBeat.i(13526);
		String conversion = chain.toString();
        if (conversion.contains(preference)) {
            String key;
            switch (dimension) {
                case Dimension.DISTANCE:
                    key = I10nStoreManager.getInstance(Shark.getContext()).getMeasurementUnit();
                    if (!TextUtils.isEmpty(key)) {
                        if (key.equals(UnitType.METRIC_TYPE)) {
                            conversion = conversion.replace(preference, MetricUnit.KILOMETER_UNIT);
                        } else if (key.equals(UnitType.IMPERIAL_TYPE)) {
                            conversion = conversion.replace(preference, ImperialUnit.MILE_UNIT);
                        }
                    }
                    break;
                case Dimension.AREA:
                    key = I10nStoreManager.getInstance(Shark.getContext()).getMeasurementUnit();
                    if (!TextUtils.isEmpty(key)) {
                        if (key.equals(UnitType.METRIC_TYPE)) {
                            conversion = conversion.replace(preference, MetricUnit.SQUARE_METER_UNIT);
                        } else if (key.equals(UnitType.IMPERIAL_TYPE)) {
                            conversion = conversion.replace(preference, ImperialUnit.SQUARE_FEET_UNIT);
                        }
                    }
                    break;
                case Dimension.TEMPERATURE:
                    // Temperature reads its own stored setting and compares it with the
                    // temperature unit names rather than METRIC or IMPERIAL.
                    key = I10nStoreManager.getInstance(Shark.getContext()).getTemperatureUnit();
                    if (!TextUtils.isEmpty(key)) {
                        if (key.equals(Temperature.CELSIUS_UNIT)) {
                            conversion = conversion.replace(preference, Temperature.CELSIUS_UNIT);
                        } else if (key.equals(Temperature.FAHRENHEIT_UNIT)) {
                            conversion = conversion.replace(preference, Temperature.FAHRENHEIT_UNIT);
                        }
                    }
                    break;
                case Dimension.WEIGHT:
                    key = I10nStoreManager.getInstance(Shark.getContext()).getMeasurementUnit();
                    if (!TextUtils.isEmpty(key)) {
                        if (key.equals(UnitType.METRIC_TYPE)) {
                            conversion = conversion.replace(preference, MetricUnit.KILOGRAM_UNIT);
                        } else if (key.equals(UnitType.IMPERIAL_TYPE)) {
                            conversion = conversion.replace(preference, ImperialUnit.POUND_UNIT);
                        }
                    }
                    break;
                case Dimension.LENGTH:
                    key = I10nStoreManager.getInstance(Shark.getContext()).getMeasurementUnit();
                    if (!TextUtils.isEmpty(key)) {
                        if (key.equals(UnitType.METRIC_TYPE)) {
                            conversion = conversion.replace(preference, MetricUnit.METER_UNIT);
                        } else if (key.equals(UnitType.IMPERIAL_TYPE)) {
                            conversion = conversion.replace(preference, ImperialUnit.FEET_UNIT);
                        }
                    }
                    break;
                case Dimension.SMALL_LENGTH:
                    key = I10nStoreManager.getInstance(Shark.getContext()).getMeasurementUnit();
                    if (!TextUtils.isEmpty(key)) {
                        if (key.equals(UnitType.METRIC_TYPE)) {
                            conversion = conversion.replace(preference, MetricUnit.CENTIMETER_UNIT);
                        } else if (key.equals(UnitType.IMPERIAL_TYPE)) {
                            conversion = conversion.replace(preference, ImperialUnit.INCH_UNIT);
                        }
                    }
                    break;
            }
        }
		AppMethodBeat.o(13526);

		return conversion;
    }

    /**
     * Appends with no delimiter; callers put separator() between two unit calls, since
     * "CELSIUSFAHRENHEIT" matches no key and splits into a single part.
     */
    public L10nMeasurement celsius() {
		AppMethodBeat.i(13508);
		dimension = Dimension.TEMPERATURE;
		chain.append(Temperature.CELSIUS_UNIT);
		AppMethodBeat.o(13508);
		return this;
	}

    public L10nMeasurement centimeter() {
		AppMethodBeat.i(13501);
		dimension = Dimension.SMALL_LENGTH;
		chain.append(MetricUnit.CENTIMETER_UNIT);
		AppMethodBeat.o(13501);
		return this;
	}

    /**
     * Returns -1 when the units differ and no conversion key matches, and the input unchanged when
     * both units are the same.
     */
    @Deprecated
    public double convertTo(double value) {
		AppMethodBeat.i(13477);
		double convertedValue = convertValue(value);
		AppMethodBeat.o(13477);
		return convertedValue;
	}

    public L10nMeasurement fahrenheit() {
		AppMethodBeat.i(13509);
		dimension = Dimension.TEMPERATURE;
		chain.append(Temperature.FAHRENHEIT_UNIT);
		AppMethodBeat.o(13509);
		return this;
	}

    public L10nMeasurement feet() {
		AppMethodBeat.i(13499);
		dimension = Dimension.LENGTH;
		chain.append(ImperialUnit.FEET_UNIT);
		AppMethodBeat.o(13499);
		return this;
	}

    /**
     * The formatter setters change only builder, which format passes to L10nNumberManager, so they
     * take effect on the next format call.
     */
    public L10nMeasurement setGroupingUsed(boolean groupingUsed) {
		AppMethodBeat.i(13515);
		builder = builder.setGroupingUsed(groupingUsed);
		AppMethodBeat.o(13515);
		return this;
	}

    public L10nMeasurement inch() {
		AppMethodBeat.i(13502);
		dimension = Dimension.SMALL_LENGTH;
		chain.append(ImperialUnit.INCH_UNIT);
		AppMethodBeat.o(13502);
		return this;
	}

    public L10nMeasurement kilogram() {
		AppMethodBeat.i(13510);
		dimension = Dimension.WEIGHT;
		chain.append(MetricUnit.KILOGRAM_UNIT);
		AppMethodBeat.o(13510);
		return this;
	}

    public L10nMeasurement kilometer() {
		AppMethodBeat.i(13495);
		dimension = Dimension.DISTANCE;
		chain.append(MetricUnit.KILOMETER_UNIT);
		AppMethodBeat.o(13495);
		return this;
	}

    public L10nMeasurement setMinimumFractionDigits(int digits) {
		AppMethodBeat.i(13518);
		builder = builder.setMinimumFractionDigits(digits);
		AppMethodBeat.o(13518);
		return this;
	}

    public L10nMeasurement meter() {
		AppMethodBeat.i(13497);
		dimension = Dimension.LENGTH;
		chain.append(MetricUnit.METER_UNIT);
		AppMethodBeat.o(13497);
		return this;
	}

    public L10nMeasurement mile() {
		AppMethodBeat.i(13496);
		dimension = Dimension.DISTANCE;
		chain.append(ImperialUnit.MILE_UNIT);
		AppMethodBeat.o(13496);
		return this;
	}

    public L10nMeasurement setMaximumFractionDigits(int num) {
		AppMethodBeat.i(13517);
		builder = builder.setMaximumFractionDigits(num);
		AppMethodBeat.o(13517);
		return this;
	}

    public L10nMeasurement pound() {
		AppMethodBeat.i(13512);
		dimension = Dimension.WEIGHT;
		chain.append(ImperialUnit.POUND_UNIT);
		AppMethodBeat.o(13512);
		return this;
	}

    /**
     * Records no dimension; resolveUnitKey replaces the token using the dimension set by the other
     * unit method in the chain.
     */
    public L10nMeasurement preferenceUnit() {
		AppMethodBeat.i(13513);
		chain.append(preference);
		AppMethodBeat.o(13513);
		return this;
	}

    /**
     * dimension and the formatter settings survive, so a reused instance keeps its earlier
     * rounding and digit options.
     */
    public void reset() {
		AppMethodBeat.i(13536);
		conversion = null;
		chain.delete(0, chain.length());
		AppMethodBeat.o(13536);
	}

    public L10nMeasurement setRoundingMode(RoundingMode roundingMode) {
		AppMethodBeat.i(13519);
		builder = builder.setRoundingMode(roundingMode);
		AppMethodBeat.o(13519);
		return this;
	}

    public L10nMeasurement squareFeet() {
		AppMethodBeat.i(13505);
		dimension = Dimension.AREA;
		chain.append(ImperialUnit.SQUARE_FEET_UNIT);
		AppMethodBeat.o(13505);
		return this;
	}

    public L10nMeasurement squareMeter() {
		AppMethodBeat.i(13504);
		dimension = Dimension.AREA;
		chain.append(MetricUnit.SQUARE_METER_UNIT);
		AppMethodBeat.o(13504);
		return this;
	}

    /**
     * Looks up the localized symbol of the resolved chain's target unit, returning null after
     * logging when the chain is empty or ends in no known unit.
     */
    @Deprecated
    public String getSymbol() {
        String symbolString;
        AppMethodBeat.i(13534);
        String key = resolveUnitKey();
        if (key.length() > 0) {
            // With exactly two parts the second, target unit is used; otherwise the first, so
            // "KILOMETER_" gives "KILOMETER" because split drops trailing empty parts.
            if (key.contains("_")) {
                String[] c = key.split("_");
                if (c.length == 2) {
                    key = c[1];
                } else {
                    key = c[0];
                }
            }
            // The order of these suffix checks matters: KILOMETER and SQUAREMETER also end with
            // METER, and SQUAREFEET with FEET, so the longer names are tested first.
            if (key.endsWith(Temperature.CELSIUS_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.temperature.celsius.symbol", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(Temperature.FAHRENHEIT_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.temperature.fahrenheit.symbol", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(MetricUnit.KILOMETER_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.units.metric.distance", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(MetricUnit.SQUARE_METER_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.units.metric.area", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(ImperialUnit.MILE_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.units.imperial.distance", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(ImperialUnit.SQUARE_FEET_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.units.imperial.area", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(MetricUnit.METER_UNIT) && !key.endsWith(MetricUnit.CENTIMETER_UNIT)) {
                // CENTIMETER also ends with METER and is handled below
                symbolString = Shark.getStringWithAppid(appId, "key.units.metric.distance.meter", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(ImperialUnit.FEET_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.units.imperial.distance.feet", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(MetricUnit.KILOGRAM_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.units.metric.weight.kilogram", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(ImperialUnit.POUND_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.units.imperial.weight.pound", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(ImperialUnit.INCH_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.units.imperial.distance.inch", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else if (key.endsWith(MetricUnit.CENTIMETER_UNIT)) {
                symbolString = Shark.getStringWithAppid(appId, "key.units.metric.distance.centimeter", new Object[0]);
                AppMethodBeat.o(13534);
                return symbolString;
            } else {
                Shark.getConfiguration().getLogIntercepter().logError("L10nMeasurement", new RuntimeException("Can't find symbol!"));
            }
        } else {
            // Reached when the chain is empty, for instance right after reset().
            Shark.getConfiguration().getLogIntercepter().logError("L10nMeasurement", new RuntimeException("Can't call symbol, Wrong Chain"));
        }
        AppMethodBeat.o(13534);
        return null;
    }

    /**
     * "_" is the delimiter that convertValue, getSymbol and format split on, matching the
     * "FROM_TO" form of the conversion keys.
     */
    public L10nMeasurement separator() {
		AppMethodBeat.i(13493);
		chain.append("_");
		AppMethodBeat.o(13493);
		return this;
	}

    /**
     * Converts first, then formats with the target unit as the measurement type. Example:
     * meter().separator().feet() with 10 gives 10 * 3.2808 = 32.808, formatted as FEET.
     */
    public String format(double value) {
		AppMethodBeat.i(13480);
		double convertedValue = convertValue(value);
        String[] c = conversion.split("_");
        // A chain that does not split into exactly two parts, such as "METER" or
        // "METER_FEET_INCH", yields an empty string.
        if (c.length == 2 && !c[1].isEmpty()) {
            String formatValue = L10nNumberManager.format(convertedValue, builder.withMeasurementType(c[1])).toString();
			AppMethodBeat.o(13480);
			return formatValue;
		} else {
			AppMethodBeat.o(13480);
			return "";
		}
    }
}
