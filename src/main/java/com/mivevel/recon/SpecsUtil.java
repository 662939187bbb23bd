/*
 * Reads memory, CPU and storage figures from ActivityManager, StatFs, and files under /proc and
 * /sys. Many getters take a JSONObject: when it is non-null they return the value stored under a
 * short key instead of measuring, so a saved snapshot can be returned as is; when it is null they
 * measure the device live. Almost every failure is caught and gives 0, false, 1 cores, or a partly
 * filled string instead of an exception. Total memory read from /proc/meminfo is cached in a
 * static field shared by all instances.
 */
package com.mivevel.recon;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Util class to collect memory, CPU and storage related data in one place.
 */
class SpecsUtil {

    /**
     * Null when the system service lookup returns null; the ActivityManager getters then return
     * their default values.
     */
    private ActivityManager activityManager;
    /**
     * Static cache for getTotalMemory; 0 means not read yet, so a failed read is tried again on
     * the next call.
     */
    private static long totalMemory = 0;

    public SpecsUtil(Context context) {
        activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
    }

    /**
     * Returns used memory as a whole percentage, rounded down by integer division. Example: total
     * 4,000,000,000 and available 1,000,000,000 give 3,000,000,000 × 100 / 4,000,000,000 = 75. A
     * total of 0 throws ArithmeticException, which is caught, so the result is 0.
     */
    protected long getUsedRAMPct() {
        long usedRam = 0;
        try {
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                long availableMem = memoryInfo.availMem;
                long totalMemory;
                // MemoryInfo.totalMem exists from API 16; older releases fall back to
                // /proc/meminfo.
                if (Build.VERSION.SDK_INT >= 16)
                    totalMemory =
                            memoryInfo.totalMem;
                else
                    totalMemory =
                            getTotalMemory();
                usedRam = ((totalMemory - availableMem) * 100) / totalMemory;
            }
        } catch (Exception e) {
        }
        return usedRam;
    }

    protected long getTotalMemInfoFromAM(JSONObject jsonObject) {
        long totalMem = 0;
        try {
            // A snapshot missing j6 gives optLong's default of 0, without reading the device.
            if (jsonObject != null)
                return jsonObject.optLong("j6");
            if (Build.VERSION.SDK_INT >= 16 && activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                totalMem = memoryInfo.totalMem;
            } else
                totalMem = getTotalMemory();
        } catch (Exception e) {
        }
        return totalMem;
    }

    protected long getTotalMemory() {
        // Returns the cached value without touching the file once a nonzero total has been read.
        if (totalMemory != 0) return totalMemory;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(fr, 8192);
            // Only the first line is read and split on whitespace, so the total is taken from its
            // second field. Example: "MemTotal: 3882344 kB" gives 3882344 × 1024 bytes.
            String[] numLine = br.readLine().split("\\s+");
            // The 1024L makes the multiply happen in long, so large totals do not overflow int.
            totalMemory = Integer.valueOf(numLine[1]) * 1024L;
            br.close();
            return totalMemory;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * The context parameter is not used; the figure is total minus available bytes as reported by
     * ActivityManager.
     */
    protected long getUsedMemInfoFromAM(Context context) {
        long usedMem = 0;
        try {
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                long availableMem = memoryInfo.availMem;
                long totalMem;
                if (Build.VERSION.SDK_INT >= 16)
                    totalMem = memoryInfo.totalMem;
                else
                    totalMem = getTotalMemory();
                usedMem = totalMem - availableMem;
            }
        } catch (Exception e) {
        }
        return usedMem;
    }

    protected long getAvailMemInfoFromAM(JSONObject jsonObject) {
        long availableMem = 0;
        try {
            if (jsonObject != null) {
                return jsonObject.optLong("j7");
            }
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                availableMem = memoryInfo.availMem;
            }
        } catch (Exception e) {
        }
        return availableMem;
    }

    protected boolean getLowMemInfoFromAM(JSONObject jsonObject) {
        boolean lowMemory = false;
        try {
            if (jsonObject != null)
                return jsonObject.optBoolean("j8");
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                lowMemory = memoryInfo.lowMemory;
            }
        } catch (Exception e) {
        }
        return lowMemory;
    }

    /**
     * Returns the busy share of CPU time as a fraction from 0 to 1, not a percentage, taken from
     * two samples of the first /proc/stat line.
     */
    protected float getCPUUsage(JSONObject jsonObject) {
        RandomAccessFile reader = null;
        long idle1;
        long cpu1;
        try {
            if (jsonObject != null)
                return (float) jsonObject.optDouble("j9", 0.0);
            reader = new RandomAccessFile("/proc/stat", "r");
            String load = reader.readLine();

            // The aggregate line starts with the word cpu followed by several spaces, so a
            // one-or-more-spaces pattern keeps the counters at indexes 1 onward.
            String[] toks = load.split(" +");  // Split on one or more spaces

            // Index 4 is taken as idle, and indexes 1 to 3 and 5 to 8 are summed as busy.
            idle1 = Long.parseLong(toks[4]);
            cpu1 = Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3])
                    + Long.parseLong(toks[5])
                    + Long.parseLong(toks[6]) + Long.parseLong(toks[7])
                    + Long.parseLong(toks[8]);

            try {
                // The gap between the two samples; a longer sleep averages over a longer window
                // but makes this call block longer.
                Thread.sleep(360);
            } catch (Exception e) {
            }
            // Seeking back to the start rereads the same file so the second sample uses fresh
            // counters.
            reader.seek(0);
            load = reader.readLine();
            toks = load.split(" +");

            long idle2 = Long.parseLong(toks[4]);
            long cpu2 = Long.parseLong(toks[1]) + Long.parseLong(toks[2]) + Long.parseLong(toks[3])
                    + Long.parseLong(toks[5])
                    + Long.parseLong(toks[6]) + Long.parseLong(toks[7])
                    + Long.parseLong(toks[8]);

            // Busy time delta over total time delta. Example: cpu1 1000, idle1 3000, cpu2 1100,
            // idle2 3300 gives 100 / 400 = 0.25. Identical samples make the float division give
            // NaN instead of throwing.
            return (float) (cpu2 - cpu1) / ((cpu2 + idle2) - (cpu1 + idle1));
        } catch (Exception ex) {
            try {
                if (reader != null) reader.close();
            } catch (Exception e) {
            }
            return 0;
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception e) {
            }
        }
    }

    protected String getCPUInfo(JSONObject jsonObject) {
        if (jsonObject != null)
            return jsonObject.optString("k1", null);
        StringBuffer stringBuffer = new StringBuffer();
        // The ABI line comes first, then every line of /proc/cpuinfo; a read error keeps whatever
        // lines were appended before it.
        stringBuffer.append("abi: ").append(Build.CPU_ABI).append("\n");
        String fileName = "/proc/cpuinfo";
        if (new File(fileName).exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(new File(fileName)));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null)
                        break;
                    stringBuffer.append(line + "\n");
                }
            } catch (Exception e) {
            } finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return stringBuffer.toString();
    }

    protected int getNumCores(JSONObject jsonObject) {
        if (jsonObject != null)
            return jsonObject.optInt("k2");
        try {
            // Counts the cpuN entries; a null array from listFiles makes .length throw, which is
            // caught, and 1 is returned.
            return getCPUfiles().length;
        } catch (Exception e) {
            return 1;
        }
    }

    protected long getMaxCPUFrequency(JSONObject jsonObject) {
        if (jsonObject != null)
            return jsonObject.optLong("k3");
        try {
            // Only cpu0's value is read; readFreqFromFileToNumb returns 0 itself on failure, so
            // this catch is seldom reached.
            long maxCPUFrequency = readFreqFromFileToNumb
                    ("sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            return maxCPUFrequency;
        } catch (Exception e) {
            return 0;
        }
    }

    protected long getMinCPUFrequency(JSONObject jsonObject) {
        if (jsonObject != null)
            return jsonObject.optLong("k4");
        try {
            long minCPUFrequency = readFreqFromFileToNumb
                    ("sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
            return minCPUFrequency;
        } catch (Exception e) {
            return 0;
        }
    }

    protected File[] getCPUfiles() {
        try {
            // Accepts only names that are exactly cpu plus digits, so entries such as cpufreq or
            // cpuidle are not counted.
            class CpuFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    //Check if filename is "cpu", followed by one or more digits
                    if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }

            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            return files;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the first line of the file as a long; an unreadable file or non-numeric content gives
     * 0.
     */
    private long readFreqFromFileToNumb(String filePath) {
        long freq = 0;
        try {

            File minFreq = new File(filePath);
            FileReader fileReader = new FileReader(minFreq);
            BufferedReader reader = new BufferedReader(fileReader);
            freq = Long.valueOf(reader.readLine());
            reader.close();

        } catch (Exception e) {
        }
        return freq;
    }

    protected boolean isExternalMemoryMounted() {
        boolean isMounted = false;
        try {
            // True only when external storage is mounted and also reported as removable; a mounted
            // storage that is not removable gives false.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                    && Environment.isExternalStorageRemovable()) {
                isMounted = true;
            }
        } catch (Exception e) {
        }
        return isMounted;
    }

    protected long getAvailableInternalStorage(JSONObject jsonObject) {
        long availableBytes = 0;
        try {
            if (jsonObject != null)
                return jsonObject.optLong("k6");
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // The long StatFs getters exist from API 18; the older int getters are cast to long
            // before multiplying so large volumes do not overflow int.
            if (Build.VERSION.SDK_INT >= 18) {
                availableBytes = stat.getFreeBlocksLong() * stat.getBlockSizeLong();
            } else
                availableBytes = (long) stat.getFreeBlocks() * stat.getBlockSize();
        } catch (Exception e) {
        }
        return availableBytes;
    }

    protected long getTotalInternalStorage(JSONObject jsonObject) {
        long totalBytes = 0;
        try {
            if (jsonObject != null)
                return jsonObject.optLong("k5");
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                totalBytes = stat.getBlockCountLong() * stat.getBlockSizeLong();
            } else {
                totalBytes = (long) stat.getBlockCount() * stat.getBlockSize();
            }
        } catch (Exception e) {
        }
        return totalBytes;
    }

    protected long getAvailableExternalStorage(JSONObject jsonObject) {
        long availableBytes = 0;
        try {
            if (jsonObject != null)
                return jsonObject.optLong("k9");
            // Measures the external storage directory whether or not it is mounted; a failed
            // StatFs call is caught and gives 0.
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                availableBytes = stat.getFreeBlocksLong() * stat.getBlockSizeLong();
            } else
                availableBytes = (long) stat.getFreeBlocks() * stat.getBlockSize();
        } catch (Exception e) {
        }
        return availableBytes;
    }

    protected long getTotalExternalStorage(JSONObject jsonObject) {
        long totalBytes = 0;
        try {
            if (jsonObject != null)
                return jsonObject.optLong("k8");
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                totalBytes = stat.getBlockCountLong() * stat.getBlockSizeLong();
            } else {
                totalBytes = (long) stat.getBlockCount() * stat.getBlockSize();
            }
        } catch (Exception e) {
        }
        return totalBytes;
    }

}
