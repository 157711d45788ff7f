package com.quicksdk.apiadapter.game8u;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Ages as AgeUtils counts them against today: one more than the completed years once this year's
 * birthday has come, 1 within the birth year, 0 for a date to come.
 */
public class AgeUtilsTest {
    private final LocalDate today = LocalDate.now();

    private static int ageOf(LocalDate birth) {
        return AgeUtils.getAgeFromBirthTimeWithSplit(birth.toString());
    }

    @Test
    public void splitDateCountsAgainstToday() {
        assertEquals(0, ageOf(today.plusYears(1)));
        // A birth date of today gives 1, not 0.
        assertEquals(1, ageOf(today));
        assertEquals(21, ageOf(today.minusYears(20)));
        // Twenty years ago today gives 21. A birthday one day later this year gives only 20, since
        // it has not yet come.
        assertEquals(21, ageOf(today.minusYears(20).minusMonths(1)));
        assertEquals(20, ageOf(today.minusYears(20).plusDays(1)));
    }

    @Test
    public void certificateDigitsAndBirthSecondsGiveTheSameAge() {
        LocalDate birth = today.minusYears(30);

        // BASIC_ISO_DATE gives eight digits, yyyyMMdd.
        assertEquals(31, AgeUtils.getAgeFromBirthTime(birth.format(DateTimeFormatter.BASIC_ISO_DATE)));
        // Start of day in the system zone, so the seconds fall on the birth date locally.
        assertEquals(31, AgeUtils.getAgeFromBirthTime(birth.atStartOfDay(ZoneId.systemDefault()).toEpochSecond()));
    }
}
