// Stand-in for Glide (com.bumptech.glide): where a loaded resource came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL, REMOTE, MEMORY_CACHE
}
