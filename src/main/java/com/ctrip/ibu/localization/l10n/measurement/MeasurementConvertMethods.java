/*
 * Supplies the keys that L10nMeasurement matches its resolved unit chain against, plus static
 * functions that perform each conversion. Each key is two unit names joined by "_". Each pair of
 * functions shares one factor, multiplying in one direction and dividing in the other, so a round
 * trip returns the input up to floating-point rounding.
 */
package com.ctrip.ibu.localization.l10n.measurement;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class MeasurementConvertMethods {
	/**
	 * Keys spell the same unit names L10nMeasurement appends; for example,
	 * MetricUnit.SQUARE_METER_UNIT + "_" + ImperialUnit.SQUARE_FEET_UNIT equals
	 * SQUAREMETER_TO_SQUAREFEET.
	 */
	public static final String KILOMETER_TO_MILE = "KILOMETER_MILE";
	public static final String MILE_TO_KILOMETER = "MILE_KILOMETER";
	public static final String SQUAREMETER_TO_SQUAREFEET = "SQUAREMETER_SQUAREFEET";
	public static final String SQUAREFEET_TO_SQUAREMETER = "SQUAREFEET_SQUAREMETER";
	public static final String CELSIUS_TO_FAHRENHEIT = "CELSIUS_FAHRENHEIT";
	public static final String FAHRENHEIT_TO_CELSIUS = "FAHRENHEIT_CELSIUS";
	public static final String METER_TO_FEET = "METER_FEET";
	public static final String FEET_TO_METER = "FEET_METER";
	public static final String KILOGRAM_TO_POUND = "KILOGRAM_POUND";
	public static final String POUND_TO_KILOGRAM = "POUND_KILOGRAM";
	public static final String INCH_TO_CENTIMETER = "INCH_CENTIMETER";
	public static final String CENTIMETER_TO_INCH = "CENTIMETER_INCH";
	/**
	 * Boxed factors assigned in the static block below and unboxed in each calculation; each gives
	 * the number of target units per one source unit.
	 */
	public static final Double MILES_PER_KILOMETER;
	public static final Double CENTIMETERS_PER_INCH;
	public static final Double FEET_PER_METER;
	public static final Double SQUAREFEET_PER_SQUAREMETER;
	public static final Double FAHRENHEIT_PER_CELSIUS;
	public static final Double POUNDS_PER_KILOGRAM;

	static {
		AppMethodBeat.i(13556);
		MILES_PER_KILOMETER = 0.62137;
		CENTIMETERS_PER_INCH = 2.54;
		FEET_PER_METER = 3.2808;
		SQUAREFEET_PER_SQUAREMETER = 10.764;
		FAHRENHEIT_PER_CELSIUS = 1.8;
		POUNDS_PER_KILOGRAM = 2.2046;
		AppMethodBeat.o(13556);
	}

	/**
	 * Scales by 1.8 and then adds the 32 offset, so 100 gives 180 + 32 = 212; fahrenheitToCelsius
	 * reverses this as (212 - 32) / 1.8 = 100.
	 */
	public static double celsiusToFahrenheit(double value) {
		AppMethodBeat.i(13550);
		double convertedValue = value * FAHRENHEIT_PER_CELSIUS + 32;
		AppMethodBeat.o(13550);
		return convertedValue;
	}

	/**
	 * Divides because the factor is centimeters per inch, so 5.08 gives 2.
	 */
	public static double centimetersToInch(double value) {
		AppMethodBeat.i(13547);
		double convertedValue = value / CENTIMETERS_PER_INCH;
		AppMethodBeat.o(13547);
		return convertedValue;
	}

	public static double fahrenheitToCelsius(double value) {
		AppMethodBeat.i(13552);
		double convertedValue = (value - 32) / FAHRENHEIT_PER_CELSIUS;
		AppMethodBeat.o(13552);
		return convertedValue;
	}

	public static double feetToMeter(double value) {
		AppMethodBeat.i(13544);
		double convertedValue = value / FEET_PER_METER;
		AppMethodBeat.o(13544);
		return convertedValue;
	}

	public static double inchToCentimeter(double value) {
		AppMethodBeat.i(13545);
		double convertedValue = value * CENTIMETERS_PER_INCH;
		AppMethodBeat.o(13545);
		return convertedValue;
	}

	public static double kilogramToPound(double value) {
		AppMethodBeat.i(13553);
		double convertedValue = value * POUNDS_PER_KILOGRAM;
		AppMethodBeat.o(13553);
		return convertedValue;
	}

	/**
	 * 10 kilometers gives 6.2137 miles; mileToKilometer divides instead, so 1 mile gives about
	 * 1.609 kilometers.
	 */
	public static double kilometerToMile(double value) {
		AppMethodBeat.i(13538);
		double convertedValue = value * MILES_PER_KILOMETER;
		AppMethodBeat.o(13538);
		return convertedValue;
	}

	public static double meterToFeet(double value) {
		AppMethodBeat.i(13542);
		double convertedValue =  value * FEET_PER_METER;
		AppMethodBeat.o(13542);
		return convertedValue;
	}

	public static double mileToKilometer(double value) {
		AppMethodBeat.i(13539);
		double convertedValue = value / MILES_PER_KILOMETER;
		AppMethodBeat.o(13539);
		return convertedValue;
	}

	public static double poundToKilogram(double value) {
		AppMethodBeat.i(13554);
		double convertedValue = value / POUNDS_PER_KILOGRAM;
		AppMethodBeat.o(13554);
		return convertedValue;
	}

	/**
	 * Divides by square feet per square meter, so 107.64 gives 10.
	 */
	public static double squareFeetToSquareMeter(double value) {
		AppMethodBeat.i(13549);
		double convertedValue = value / SQUAREFEET_PER_SQUAREMETER;
		AppMethodBeat.o(13549);
		return convertedValue;
	}

	public static double squareMeterToSquareFeet(double value) {
		AppMethodBeat.i(13548);
		double convertedValue = value * SQUAREFEET_PER_SQUAREMETER;
		AppMethodBeat.o(13548);
		return convertedValue;
	}
}
