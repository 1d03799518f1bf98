/*
 * Holds patch manifest data: the app id, the base version and an untyped list of patch entries,
 * each with a name, size and checksum map.
 */
package app.patch;

import java.util.List;
import java.util.Map;

/**
 * 补丁清单.
 */
public abstract class PatchManifest {

    public String appId;

    public String baseVersion;

    /**
     * Raw List, so the element type is not checked on insert or read.
     */
    public List patchFiles;

    /**
     * 补丁文件条目.
     */
    public abstract static class PatchEntry {
        public String name;
        public long size;
        public Map checksums;
    }
}
