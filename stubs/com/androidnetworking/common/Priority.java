// Stand-in for the networking library's request priority (kept on the request; downloads run at
// once).
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH
}
