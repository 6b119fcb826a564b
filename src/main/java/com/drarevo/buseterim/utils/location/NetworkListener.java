package com.drarevo.buseterim.utils.location;

/**
 * The network provider's listener; it does what GpsListener does.
 */
class NetworkListener extends GpsListener {

    NetworkListener(LocationFinder finder) {
        super(finder);
    }
}
