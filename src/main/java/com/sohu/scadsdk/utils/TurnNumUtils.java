/*
 * Keeps a per-key counter in a serialized HashMap stored in the app cache directory. Each
 * getTurnNum call reads the whole map, increments the key's value or seeds a new key with a random
 * number from 0 to 119, writes the map back and returns the new value. The method is static
 * synchronized, so calls within one process do not interleave their read and write.
 */
package com.sohu.scadsdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 转动次数生成的工具类和计算的存储读取的方法
 */

public class TurnNumUtils {
    /**
     * 进行转动次数叠加的方法，即每次调用都会返回叠加转动后的次数
     * @param context 应用的上下文
     * @param key 对应存储的key
     * @param fileName 存储的文件名
     * @return 返回转动后的次数
     */
    public static synchronized int getTurnNum(Context context, String key,String fileName) {
        // This random seed is the result for a new key, a missing or unreadable file, or any
        // failure before the value is read.
        int turnCount=initTurn();
        try {
            Object object=readObjectFromFile(context,fileName);
            Map<String,Integer>data=null;
            // A missing or unreadable file gives a fresh map, so on write any other keys in that
            // file are lost.
            if(object == null){
                data=new HashMap<>();
            } else{
                // If the file holds a non-Map object the cast throws, the exception is caught, and
                // the seed is returned without writing.
                data= (Map<String, Integer>) object;
                if(data.containsKey(key)){
                    int number=data.get(key);
                    turnCount=number+1;
                    if(turnCount >= Integer.MAX_VALUE){
                        turnCount=initTurn();
                    }
                }
            }

            // Storing and rewriting the file is what makes the next call return this value plus
            // one.
            data.put(key,turnCount);
            writeObjectToFile(context,fileName,data);

        }catch (Exception e){
            LogUtil.exception(e);
        }

        return turnCount;
    }

    /**
     * 生成初始化的随机转动次数的方法
     * @return 生成的转动次数
     */
    private static int initTurn() {
        // A new Random each call; nextInt(120) gives 0 to 119 inclusive.
        return new Random().nextInt(120);
    }

    /**
     * Returns null when the file is missing or cannot be deserialized. The cache directory may be
     * cleared by the system, which restarts every counter.
     */
    private static Object readObjectFromFile(Context context, String fileName){
        Object object = null;
        File fileLocation = new File(context.getCacheDir(), fileName);
        try {
            FileInputStream fileInputStream = new FileInputStream(fileLocation);
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            object = objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception exception) {
            LogUtil.exception(exception);
        }

        return object;
    }

    /**
     * Overwrites the whole file; write failures are only logged, so getTurnNum still returns the
     * new count.
     */
    private static void writeObjectToFile(Context context, String fileName, Object object) {
        File fileLocation = new File(context.getCacheDir(), fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(fileLocation);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(object);
            objectOutputStream.flush();
            objectOutputStream.close();
        } catch (Exception exception) {
            LogUtil.exception(exception);
        }

    }
}
