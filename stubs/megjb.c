/* Stand-in for the billing SDK's native library megjb, which cannot be had here.
   Empty on purpose: the build makes target/native/libmegjb.so from it so that
   CmgameApplication's System.loadLibrary("megjb") finds a library. */
