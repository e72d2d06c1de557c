/*
 * Reports whether the CPU supports NEON by reading the Linux file /proc/cpuinfo. Only the first
 * line that starts with "features" is checked. Any failure is logged and returns false.
 */
package com.alibaba.security.common.utils;

import com.alibaba.security.common.log.Logging;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public final class CpuUtils {
    private static final String TAG = "CpuUtils";

    // 检测CPU是否支持NEON
    public static boolean getSupportNEON() {
        try {
            FileInputStream f = new FileInputStream("/proc/cpuinfo");
            InputStreamReader s = new InputStreamReader(f);
            BufferedReader b = new BufferedReader(s);

            try {
                String line;
                while ((line = b.readLine()) != null) {
                    // Lower-casing lets both "Features" and "features" lines match.
                    line = line.trim().toLowerCase();
                    if (!line.startsWith("features")) {
                        continue;
                    }

                    // Splitting on single spaces gives one token per flag, such as "neon" or
                    // "asimd".
                    String[] tokens = line.split(" ");
                    for (String token : tokens) {
                        // A substring match also accepts flags that merely contain "neon".
                        if (token.contains("neon")) {
                            return true;
                        }

                        // 64-bit ARM kernels list NEON as "asimd", so an exact match counts too.
                        if ("asimd".equals(token)) {
                            return true;
                        }
                    }
                    // 只检查第一行features
                    break;
                }
            } finally {
                // Closing the outermost reader first; the extra closes on the wrapped streams
                // follow in the same order they were opened in reverse.
                b.close();
                s.close();
                f.close();
            }

            // Reached when the file has no features line, or its flags hold neither match.
            return false;
        } catch (Exception e) {
            // Covers a missing or unreadable /proc/cpuinfo, as on non-Linux hosts.
            Logging.e(TAG, e);
            return false;
        }
    }
}
