/*
 * Reads the first core's maximum clock from sysfs and returns it as a digit string, or "0" when it
 * can't be read.
 */
package com.dalvotix.bufu.tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU 信息
 */
public class CpuInfo {

    private static final String MAX_FREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";

    /**
     * CPU 最高频率（kHz），读不到时为 "0"
     */
    public static String getFrequency() {
        BufferedReader reader = null;
        try {
            // Only the first line of the file is read.
            reader = new BufferedReader(new FileReader(MAX_FREQ_PATH));
            String line = reader.readLine();
            if (line != null) {
                line = line.trim();
                // Accepted only if the trimmed line is all digits. "1800000\n" returns "1800000",
                // while an empty line or text falls through to "0".
                if (line.matches("\\d+")) {
                    return line;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Also the result after an IOException, such as a missing file.
        return "0";
    }
}
