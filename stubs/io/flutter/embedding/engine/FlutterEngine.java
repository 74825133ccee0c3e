// Stand-in for the Flutter embedding: not the vendor's code; the Flutter engine cannot run here (no engine library or
// Dart code), so this is only the type the plugins are handed.
package io.flutter.embedding.engine;

public class FlutterEngine {
}
