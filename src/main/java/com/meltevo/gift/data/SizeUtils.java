/*
 * Formats byte counts and download speeds as short text for progress display. formatSize picks the
 * largest unit the value exceeds, dividing by 1024 per step, and getProgress joins two sizes with
 * a slash; the int and long versions follow the same steps.
 */
package com.meltevo.gift.data;

public class SizeUtils {
    public static String getProgress(int soFarBytes, int totalBytes) {
        return formatSize(soFarBytes) + "/" + formatSize(totalBytes);
    }

    public static String formatSize(int size) {
        String result;
        // Thresholds are strict: exactly 1024 stays 1024b, and 1025 becomes 1.0009765625KB because
        // the KB text is not shortened.
        if (size > 1024) {
            double kb = (double) size / 1024;
            if (kb > 1024) {
                double mb = kb / 1024;
                if (mb > 1024) {
                    double gb = mb / 1024;
                    result = String.valueOf(gb);
                    // MB and GB text is cut to five characters: 5,000,000 bytes is
                    // 4.76837158203125 MB, shown as 4.768MB.
                    if (result.length() > 4) {
                        result = result.substring(0, 5);
                    }
                    result = result + "GB";
                } else {
                    result = String.valueOf(mb);
                    if (result.length() > 4) {
                        result = result.substring(0, 5);
                    }
                    result = result + "MB";
                }
            } else {
                result = kb + "KB";
            }
        } else {
            result = size + "b";
        }
        return result;
    }

    public static String getProgress(long soFarBytes, long totalBytes) {
        return formatSize(soFarBytes) + "/" + formatSize(totalBytes);
    }

    /**
     * Same steps as the int version, for sizes past the int range.
     */
    public static String formatSize(long size) {
        String result;
        if (size > 1024) {
            double kb = (double) size / 1024;
            if (kb > 1024) {
                double mb = kb / 1024;
                if (mb > 1024) {
                    double gb = mb / 1024;
                    result = String.valueOf(gb);
                    if (result.length() > 4) {
                        result = result.substring(0, 5);
                    }
                    result = result + "GB";
                } else {
                    result = String.valueOf(mb);
                    if (result.length() > 4) {
                        result = result.substring(0, 5);
                    }
                    result = result + "MB";
                }
            } else {
                result = kb + "KB";
            }
        } else {
            result = size + "b";
        }
        return result;
    }

    /**
     * Speed is the byte delta since the last report times 1000, divided by the elapsed
     * milliseconds since lastTime.
     */
    public static String getSpeed(long lastSize,long downloadSize,long lastTime) {
        String result;
        long thistime = System.currentTimeMillis();
        // Elapsed time is in milliseconds, at least 1, so reports under a second apart stay finite.
        long costTime = Math.max(1, thistime - lastTime);
        // Example: 2048 more bytes after 500 ms gives 4096 B/s, which shows as 4KB/s since KB
        // speeds are truncated to whole numbers.
        double speed = (double) (downloadSize - lastSize) * 1000 / costTime;
        if (speed > 1024) {
            double speedKb = speed / 1024;
            if (speedKb > 1024) {
                double speedMb =  speedKb/ 1024;
                String mbText = String.valueOf(speedMb);
                // MB speeds are cut to four characters, so 2.25390625 shows as 2.25MB/s.
                result = (mbText.length() > 4 ? mbText.substring(0, 4) : mbText) + "MB/s";
            } else {
                result = (int) speedKb + "KB/s";
            }
        } else {
            result = (int) speed + "B/s";
        }
        return result;
    }
}
