/*
 * Exposes zstd compression to Dart over the "flutter_fm_zstd" method channel. Attaching to the
 * engine registers this object as the call handler, and detaching clears it. Each call is
 * dispatched by method name: compress and decompress read a byte array under the "data" argument,
 * run it through the zstd library, and reply with the resulting bytes or a coded error, while
 * unknown names get notImplemented.
 */
package com.example.flutter_fm_zstd

import android.os.Build

import com.github.luben.zstd.Zstd

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** FlutterFmZstdPlugin */
class FlutterFmZstdPlugin : FlutterPlugin, MethodCallHandler {
    // / The MethodChannel that will the communication between Flutter and native Android
    // /
    // / This local reference serves to register the plugin with the Flutter Engine and unregister it
    // / when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // The channel name has to match the one the Dart side opens, or its calls never reach this
        // handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_fm_zstd")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getPlatformVersion" -> {
                result.success("Android ${Build.VERSION.RELEASE}")
            }

            // 压缩方法处理
            "compress" -> {
                try {
                    // A null or absent "data" replies INVALID_ARGUMENT, and the return then leaves
                    // onMethodCall, so only one reply is sent per call.
                    val data = call.argument<ByteArray>("data")
                            ?: return result.error("INVALID_ARGUMENT", "压缩数据不能为空", null)
                    val compressed = Zstd.compress(data)
                    result.success(compressed)
                } catch (e: Exception) {
                    result.error("COMPRESSION_ERROR", "压缩失败: ${e.message}", null)
                }
            }

            // 解压方法处理
            "decompress" -> {
                try {
                    val data = call.argument<ByteArray>("data")
                            ?: return result.error("INVALID_ARGUMENT", "解压数据不能为空", null)
                    // The output size is read from the zstd frame header of the input itself and
                    // used to size the decompression buffer. An exception from either call is
                    // reported as DECOMPRESSION_ERROR.
                    val originalSize = Zstd.decompressedSize(data).toInt()
                    val decompressed = Zstd.decompress(data, originalSize)
                    result.success(decompressed)
                } catch (e: Exception) {
                    result.error("DECOMPRESSION_ERROR", "解压失败: ${e.message}", null)
                }
            }

            else -> {
                result.notImplemented()
            }
        }
    }
}
