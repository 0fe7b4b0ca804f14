// Stand-in for the B4A Cache library behind main._cache (no registry serves it), written from its callers: a
// memory cache of bitmaps and a disk cache of bitmaps, strings and objects in one folder.
package flm.b4a.cache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Disk entries are files in the given folder: {@code <name>.img} (bitmaps), {@code .str} (strings),
 * {@code .obj} (Java-serialized objects), where name is the key if it is a plain file name, else a hash of it.
 * When the folder grows beyond the disk size, the oldest files go.
 */
public class CacheWrapper {
    private LruCache<String, Bitmap> memory;
    private File dir;
    private long diskSize;
    private final ConcurrentHashMap<String, Object> pending = new ConcurrentHashMap<>();
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cache-writer");
        t.setDaemon(true);
        return t;
    });

    /** MemoryPercent: share of the VM's memory for bitmaps; DiskSize in bytes; DiskDir the folder. */
    public void Initialize(BA ba, int MemoryPercent, long DiskSize, String DiskDir) {
        int max = (int) Math.max(1024 * 1024, Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 100L * MemoryPercent));
        memory = new LruCache<String, Bitmap>(max) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        dir = new File(DiskDir);
        dir.mkdirs();
        diskSize = DiskSize;
    }

    public boolean IsInitialized() {
        return memory != null;
    }

    private File file(String key, String ext) {
        String name = key;
        if (!name.matches("[A-Za-z0-9._-]{1,120}")) {
            try {
                byte[] d = java.security.MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                for (byte b : d)
                    sb.append(String.format("%02x", b));
                name = sb.toString();
            } catch (java.security.NoSuchAlgorithmException e) {
                name = Integer.toHexString(key.hashCode());
            }
        }
        return new File(dir, name + ext);
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null || diskSize <= 0)
            return;
        long total = 0;
        for (File f : files)
            total += f.length();
        if (total <= diskSize)
            return;
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (total <= diskSize)
                break;
            total -= f.length();
            f.delete();
        }
    }

    /**
     * The cached bitmap (an android.graphics.Bitmap), or null. FromDiskToo also looks on disk (and keeps a
     * found bitmap in memory).
     */
    public Bitmap GetBitmap(String Key, boolean FromDiskToo) {
        Bitmap b = memory.get(Key);
        if (b == null && FromDiskToo) {
            File f = file(Key, ".img");
            if (f.exists()) {
                b = BitmapFactory.decodeFile(f.getPath());
                if (b != null)
                    memory.put(Key, b);
            }
        }
        return b;
    }

    /** Writes the bitmap ("PNG" or "JPEG" at Quality) to disk and keeps it in memory. */
    public void PutBitmapOnDisk(String Key, CanvasWrapper.BitmapWrapper Bmp, String Format, int Quality)
            throws IOException {
        Object o = Bmp.getObjectOrNull();
        if (!(o instanceof Bitmap))
            return;
        Bitmap b = (Bitmap) o;
        memory.put(Key, b);
        Bitmap.CompressFormat cf = "JPEG".equalsIgnoreCase(Format) || "JPG".equalsIgnoreCase(Format)
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file(Key, ".img")))) {
            b.compress(cf, Quality, out);
        }
        trim();
    }

    public void PutStringOnDisk(String Key, String Value) throws IOException {
        try (OutputStream out = new FileOutputStream(file(Key, ".str"))) {
            out.write(Value.getBytes(StandardCharsets.UTF_8));
        }
        trim();
    }

    /** The string stored under Key, or null. */
    public String GetStringFromDisk(String Key) throws IOException {
        File f = file(Key, ".str");
        if (!f.exists())
            return null;
        return new String(java.nio.file.Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Writes the object (a wrapper's inner object; it must be serializable) on a background thread. Until then
     * GetObjectFromDisk already returns it. No event is raised.
     */
    public void PutObjectOnDisk_Async(BA ba, final String Key, Object Value, String EventName) {
        final Object v = Value instanceof ObjectWrapper ? ((ObjectWrapper<?>) Value).getObjectOrNull() : Value;
        if (v == null)
            return;
        pending.put(Key, v);
        final File f = file(Key, ".obj");
        writer.execute(() -> {
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(f)))) {
                out.writeObject(v);
            } catch (IOException e) {
                BA.LogInfo("Cache: object not written: " + e);
                f.delete();
            }
            pending.remove(Key, v);
            trim();
        });
    }

    /** The object stored under Key, or null. */
    public Object GetObjectFromDisk(String Key) {
        Object p = pending.get(Key);
        if (p != null)
            return p;
        File f = file(Key, ".obj");
        if (!f.exists())
            return null;
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(f)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            BA.LogInfo("Cache: object not read: " + e);
            return null;
        }
    }

    /** Removes every disk entry (bitmap, string, object) under Key. */
    public void RemoveFromDisk(String Key) {
        pending.remove(Key);
        final File[] files = { file(Key, ".img"), file(Key, ".str"), file(Key, ".obj") };
        for (File f : files)
            f.delete();
        writer.execute(() -> {
            if (!pending.containsKey(Key))
                files[2].delete();
        });
    }

    public void ClearMemoryCache(BA ba) {
        memory.evictAll();
    }

    public void ClearDiskCache() {
        pending.clear();
        File[] files = dir.listFiles();
        if (files != null)
            for (File f : files)
                f.delete();
    }
}
