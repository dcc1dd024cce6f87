package com.lanritia.android.member.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The identity card rules that UserIdentityCardAddActivity relies on through validate() (0 is valid). */
public class IdCardNumberTest {

    /** ISO 7064 MOD 11-2: weights 2^(17-i) mod 11, check value (12 - sum mod 11) mod 11, 10 written as X. */
    private static String withCheckDigit(String body17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body17.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        int check = (12 - sum % 11) % 11;
        return body17 + (check == 10 ? "X" : String.valueOf(check));
    }

    private static int validate(String number) {
        return new IdCardNumber(number).validate();
    }

    @Test
    public void checkDigitOf18DigitNumbers() {
        String valid = withCheckDigit("32010219850704061");
        assertEquals(0, validate(valid));

        char wrong = valid.charAt(17) == '9' ? '0' : (char) (valid.charAt(17) + 1);
        assertNotEquals(0, validate(valid.substring(0, 17) + wrong));

        String withX = null;
        for (int seq = 100; withX == null || !withX.endsWith("X"); seq++) {
            withX = withCheckDigit("32010219850704" + seq);
        }
        assertEquals(0, validate(withX));
        assertNotEquals(0, validate(withX.substring(0, 17) + "0"));
    }

    @Test
    public void birthDateMustExist() {
        assertEquals(0, validate(withCheckDigit("44030619920229002")));     // 1992 is a leap year
        assertEquals(0, validate(withCheckDigit("11010520000229001")));     // 2000: divisible by 400
        assertNotEquals(0, validate(withCheckDigit("44030619930229002")));  // 1993 is not
        assertNotEquals(0, validate(withCheckDigit("11010519000229001")));  // 1900: divisible by 100
        assertNotEquals(0, validate(withCheckDigit("44030619920431002")));  // April has 30 days
        assertNotEquals(0, validate(withCheckDigit("44030619921301002")));  // no 13th month

        assertEquals(0, validate("440306840229002"));                       // 15 digits, 29 Feb 1984
        assertNotEquals(0, validate("440306850229002"));                    // 29 Feb 1985
    }

    /** A 15-digit number (born in the 1900s) becomes the 18-digit one: the century and a check digit added. */
    @Test
    public void fifteenDigitNumbersConvertTo18Digits() {
        String expected = withCheckDigit("11010519880315123");
        assertEquals(expected, IdCardNumber.convert15To18("110105880315123"));
        assertEquals(expected, new IdCardNumber("110105880315123").to18Digit());
    }

    /** The birth year and month (yyyyMM) of a valid number; an invalid one has none, as the other getters. */
    @Test
    public void birthYearMonthOfValidNumbersOnly() {
        assertEquals("198507", new IdCardNumber(withCheckDigit("32010219850704061")).getBirthYearMonth());
        assertEquals("198803", new IdCardNumber("110105880315123").getBirthYearMonth());
        assertEquals("", new IdCardNumber("11010588031512").getBirthYearMonth());
    }

    @Test
    public void onlyDigitsOfLength15Or18() {
        assertEquals(0, validate("110105880315123"));
        assertNotEquals(0, validate("11010588031512"));                     // 14
        assertNotEquals(0, validate("1101058803151231"));                   // 16
        assertNotEquals(0, validate("32010219850704061"));                  // 17: the body without its check digit
        assertNotEquals(0, validate(withCheckDigit("32010219850704061") + "1"));
        assertNotEquals(0, validate(""));
        assertNotEquals(0, validate("11010588031512A"));                    // 15 with a letter
        assertNotEquals(0, validate("3201021985X7040618"));                 // X anywhere but last
    }
}
