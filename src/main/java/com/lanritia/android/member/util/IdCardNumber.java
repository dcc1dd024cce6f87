/*
 * Validates mainland China resident ID numbers of 15 or 18 characters and splits them into fields.
 * validate checks in a fixed order: empty, length, characters, birth date, and then, for 18
 * characters, the trailing check character. It stores the failing stage in errorIndex, which
 * getErrorMessage reads. The area, birth and sequence getters and the conversions call validate on
 * each use and return an empty string on failure. 15-character numbers are read as having a 19xx
 * birth year and no check character.
 */
package com.lanritia.android.member.util;

/**
 * 中国大陆身份证号基本处理类
 */
public class IdCardNumber {
    // 错误信息
    private static int ERR_EMPTY = 1;
    private static int ERR_FORMAT = 2;
    private static int ERR_CHECKSUM = 3;
    private static int ERR_DATE = 4;
    private static int ERR_ADDRESS = 5;
    
    // 身份证号码属性
    private String idNumber = null;
    
    private String[] errorMessages = { "", "", "",
        "", "", "" };
    
    /**
     * Indexes errorMessages. Only validate writes it, and only when a check fails; it is 0 until
     * then.
     */
    private int errorIndex = 0;
    
    // 初始化构造函数
    public IdCardNumber(String no) {
        // Trims surrounding whitespace; a null argument throws NullPointerException at trim.
        idNumber = no.trim(); // 去空
    }
    
    // 获取身份证号码
    public String getIdNumber() {
        return idNumber;
    }
    
    // 设置身份证号码
    public void setIdNumber(String no) {
        // Unlike the constructor, this stores the value untrimmed, so surrounding spaces count in
        // getLength and make the length check fail.
        idNumber = no;
    }
    
    // 获取错误信息
    public String getErrorMessage() {
        return errorMessages[errorIndex];
    }
    
    // 判断是否为空
    public boolean isEmpty() {
        // A value of only whitespace counts as empty.
        if (idNumber == null) {
            return true;
        }
        if (idNumber.trim().length() <= 0) {
            return true;
        }
        return false;
    }
    
    // 获得字符长度
    public int getLength() {
        // Returns 0 for null or blank values, otherwise the raw length, including any untrimmed
        // spaces.
        if (isEmpty()) {
            return 0;
        } else {
            return idNumber.length();
        }
    }
    
    // 计算字符长度
    public int lengthOf(String str) {
        if (isEmpty()) {
            return 0;
        } else {
            return str.length();
        }
    }
    
    // 是否为15位号码
    public boolean is15Digit() {
        if (getLength() == 15) {
            return true;
        } else {
            return false;
        }
    }
    
    // 是否为18位号码
    public boolean is18Digit() {
        if (getLength() == 18) {
            return true;
        } else {
            return false;
        }
    }
    
    // 获取省份编码
    public String getProvinceCode() {
        // In both lengths, characters 0-1, 2-3 and 4-5 hold the province, city and county parts.
        if (validate() == 0) {
            return idNumber.substring(0, 2);
        } else {
            return "";
        }
    }
    
    // 获取城市编码
    public String getCityCode() {
        if (validate() == 0) {
            return idNumber.substring(2, 4);
        } else {
            return "";
        }
    }
    
    // 获取县级市编码
    public String getCountyCode() {
        if (validate() == 0) {
            return idNumber.substring(4, 6);
        } else {
            return "";
        }
    }
    
    // 获取年份
    public String getBirthYear() {
        if (validate() == 0) {
            // 15-character numbers carry a two-digit year at 6-7, so 19 is put in front.
            // 18-character numbers carry four digits at 6-9, which shifts month, day and sequence
            // two places right.
            if (getLength() == 15) {
                return ("19" + idNumber.substring(6, 8));
            } else {
                return idNumber.substring(6, 10);
            }
        } else {
            return "";
        }
    }
    
    // 获取月份
    public String getBirthMonth() {
        if (validate() == 0) {
            if (getLength() == 15) {
                return idNumber.substring(8, 10);
            } else {
                return idNumber.substring(10, 12);
            }
        } else {
            return "";
        }
    }
    
    // 获取日期
    public String getBirthDay() {
        if (validate() == 0) {
            if (getLength() == 15) {
                return idNumber.substring(10, 12);
            } else {
                return idNumber.substring(12, 14);
            }
        } else {
            return "";
        }
    }
    
    // 获取年月日
    public String getBirthDate() {
        if (validate() == 0) {
            if (getLength() == 15) {
                return ("19" + idNumber.substring(6, 12));
            } else {
                return idNumber.substring(6, 14);
            }
        } else {
            return "";
        }
    }
    
    // 获取出生年月
    public String getBirthYearMonth() {
        if (validate() == 0) {
            // getBirthDate always yields yyyyMMdd here, so the first six characters are the year
            // and month.
            return getBirthDate().substring(0, 6);
        } else {
            return "";
        }
    }
    
    // 获取顺序位
    public String getSequenceCode() {
        if (validate() == 0) {
            if (getLength() == 15) {
                // The three-digit sequence sits at 12-14 in 15-character numbers and at 14-16 in
                // 18-character ones, just before the check character.
                return idNumber.substring(12, 15);
            } else {
                return idNumber.substring(14, 17);
            }
        } else {
            return "";
        }
    }
    
    // 获取性别代码
    public String getGenderCode() {
        String rt = "";
        if (validate() == 0) {
            // 计算性别
            int code = Integer.parseInt(getSequenceCode());
            if (code % 2 == 1) {
                return "";
            } else {
                return "";
            }
        }
        return rt;
    }
    
    // 获取性别
    public String getGenderLabel() {
        String rt = "";
        if (validate() == 0) {
            // 计算性别
            int code = Integer.parseInt(getSequenceCode());
            if (code % 2 == 1) {
                return "";
            } else {
                return "";
            }
        }
        return rt;
    }
    
    // 获取校验码
    public String getCheckCode() {
        // Needs only a valid length, not a full validate. An 18-character number returns its
        // stored last character; a 15-character one gets a freshly computed character, which
        // throws NumberFormatException if it holds non-digits.
        if (!hasValidLength()) {
            return "";
        } else if (getLength() == 18) {
            return idNumber.substring(17);
        } else {
            return computeCheckCode();
        }
    }
    
    // 返回15位身份证号
    public String to15Digit() {
        if (validate() != 0) {
            return "";
        } else if (is15Digit()) {
            return idNumber;
        } else {
            // Drops the two century digits at 6-7 and the check character at 17, so
            // AAAAAA19YYMMDDSSSC becomes AAAAAAYYMMDDSSS.
            return idNumber.substring(0, 6) + idNumber.substring(8, 17);
        }
    }
    
    // 返回18位身份证号
    public String to18Digit() {
        if (validate() != 0) {
            return "";
        } else if (is18Digit()) {
            return idNumber;
        } else {
            // Inserts 19 after the six area digits and appends the computed check character,
            // giving 6+2+9+1 = 18 characters.
            return idNumber.substring(0, 6) + "19" + idNumber.substring(6)
                + computeCheckCode();
        }
    }
    
    // 15-18转换
    public static String convert15To18(String no) {
        if (no.length() == 18) {
            return no.substring(0, 6) + no.substring(8, 17);
        } else {
            return no.substring(0, 6) + "19" + no.substring(6)
                + computeCheckCodeFor(no);
        }
    }
    
    /**
     * 检查身份证合法性(0:合法 非0:不合法)
     */
    public int validate() {
        // The order matters: the date and checksum steps call Integer.parseInt on substrings,
        // which throws NumberFormatException on non-digits. So they run only after hasValidDigits
        // passes.
        if (isEmpty()) {
            errorIndex = ERR_EMPTY;
            return errorIndex;
        }
        if (!hasValidLength()) {
            errorIndex = ERR_FORMAT;
            return errorIndex;
        }
        if (!hasValidDigits()) {
            errorIndex = ERR_CHECKSUM;
            return errorIndex;
        }
        if (!isValidBirthDate()) {
            errorIndex = ERR_DATE;
            return errorIndex;
        }
        // Only 18-character numbers carry a check character to compare; a 15-character number
        // passes once its date is valid.
        if (is18Digit()) {
            if (!getCheckCode().equals(computeCheckCode())) {
                errorIndex = ERR_ADDRESS;
                return errorIndex;
            }
        }
        return 0;
    }
    
    /**
     * 判断证号长度是否正确
     */
    private boolean hasValidLength() {
        if (is15Digit() || is18Digit()) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 日期是否合法
     */
    private boolean isValidBirthDate() {
        boolean rt = true;
        int m, d; // 存放数字月与日
        final int daysInMonth[] = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        final int daysInLeapMonth[] = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        
        if (is15Digit()) {
            m = Integer.parseInt(idNumber.substring(8, 10)); // 真实月
        } else {
            m = Integer.parseInt(idNumber.substring(10, 12)); // 真实月
        }
        if (is15Digit()) {
            d = Integer.parseInt(idNumber.substring(10, 12));
        } else {
            d = Integer.parseInt(idNumber.substring(12, 14)); // 真实日
        }
        // The month test comes first so that m-1 is a valid index into the day tables. Only month
        // and day ranges are checked, and any year is accepted.
        if (m > 12 || m <= 0) {
            // 检查月份合法性
            rt = false;
        } else {
            // February allows 29 days only when isLeapYear holds, so 0229 passes for 2000 but
            // fails for 1900.
            if (isLeapYear()) {
                if (d > daysInLeapMonth[m - 1] || d <= 0) {
                    // 检查日期合法性[闰年]
                    rt = false;
                }
            } else {
                if (d > daysInMonth[m - 1] || d <= 0) {
                    // 检查日期合法性[平年]
                    rt = false;
                }
            }
        }
        return rt;
    }
    
    /**
     * 计算校验码
     */
    private String computeCheckCode() {
        String id18 = "";
        String checkDigits[] = { "1", "0", "X", "9", "8", "7", "6", "5", "4",
            "3", "2" };
        // Weights for the first 17 digits; the weighted sum mod 11 indexes checkDigits. Example:
        // seventeen 1s sum to the total of the weights, 100, and 100 % 11 = 1 gives "0".
        int lenCheckAdd[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 }; // 各位数权值
        int sum = 0; // 保存加权和
        int checkCode; // 校验码(下标)
        String checkChar = ""; // 返回校正字符
        
        if (!hasValidLength()) {
            return "";
        } else {
            if (is18Digit()) {
                id18 = idNumber;
            } else {
                // Widening a 15-character number with 19 gives exactly the 17 weighted positions.
                // For 18 characters, the loop skips the stored check character at 17.
                id18 = idNumber.substring(0, 6) + "19" + idNumber.substring(6);
            }
        }
        
        for (int i = 0; i < 17; i++) {
            // 遍历各数字，计算权值
            int code = Integer.parseInt(id18.substring(i, i + 1));
            int weight = lenCheckAdd[i];
            sum += (weight * code);
        }
        
        checkCode = sum % 11; // 计算校验码
        checkChar = checkDigits[checkCode]; // 返回校验字符
        return checkChar;
    }
    
    /**
     * 计算校验码
     */
    private static String computeCheckCodeFor(String no) {
        String idNo = "";
        if (no.length() == 18) {
            idNo = no;
        } else {
            idNo = no.substring(0, 6) + "19" + no.substring(6);
        }
        
        String checkDigits[] = { "1", "0", "X", "9", "8", "7", "6", "5", "4",
            "3", "2" };
        int lenCheckAdd[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 }; // 各位数权值
        int sum = 0; // 保存加权和
        int checkCode; // 校验码(下标)
        String checkChar = ""; // 返回校正字符
        
        for (int i = 0; i < 17; i++) {
            // 遍历各数字，计算权值
            int code = Integer.parseInt(idNo.substring(i, i + 1));
            int weight = lenCheckAdd[i];
            sum += (weight * code);
        }
        
        checkCode = sum % 11; // 计算校验码
        checkChar = checkDigits[checkCode]; // 返回校验字符
        return checkChar;
    }
    
    /**
     * 检查各位数字的合法性
     */
    private boolean hasValidDigits() {
        boolean rt = true;
        boolean b = false;
        if (hasValidLength()) {
            // Byte values 48-57 are the ASCII digits 0-9, and 88 is an uppercase X.
            byte[] t = idNumber.getBytes();
            if (is15Digit()) { // 只检查15位证号
                for (int i = 0; i < t.length; i++) {
                    if (t[i] < 48 || t[i] > 57) {
                        b = false;
                        break;
                    } else {
                        b = true;
                    }
                }
            } else {
                b = true;
            }
            
            // In 18-character numbers any non-digit fails, except an uppercase X at index 17; a
            // lowercase x is rejected.
            if (is18Digit()) { // 检查18位证号合法性
                for (int i = 0; i < t.length; i++) {
                    // 只有最后一位可以是X
                    if ((t[i] < 48 || t[i] > 57) && (i != 17 || t[i] != 88)) {
                        rt = false;
                    }
                }
            } else {
                // 15位号码情况
                rt = b;
            }
        } else {
            // 位数错误
            rt = false;
        }
        
        return rt;
    }
    
    // 判断年份是否是闰年
    private boolean isLeapYear() {
        boolean b = false;
        String s = "19";
        int y;
        if (is15Digit()) {
            s = s + idNumber.substring(6, 8);
            y = Integer.parseInt(s);
        } else {
            y = Integer.parseInt(idNumber.substring(6, 10));
        }
        
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400. 1900 is not a leap
        // year, but 2000 is.
        if ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) {
            b = true; // 闰年
        }
        return b;
    }
    
}
