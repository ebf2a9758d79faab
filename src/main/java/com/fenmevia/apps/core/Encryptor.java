/*
 * Encrypts and decrypts files and strings with AES, cutting the input into 1024-byte pieces and
 * running a separate doFinal on each, so each piece grows by padding. The key is set once by
 * either config overload and kept in a field. BLOCK_SIZE is also a field, and every public method
 * rewrites it before use, because decryption must step through 1040-byte pieces to match the
 * encrypted layout.
 */
package com.fenmevia.apps.core;

import android.util.Log;

import com.fenmevia.idcs.commons.HandyLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
	/**
	 * Must be set by a config call before any crypt or string method runs, since each one builds
	 * its SecretKeySpec from it.
	 */
	private byte[] key = null;
	
	private int BLOCK_SIZE = 1024;
	
	public void config(byte[] key)
	{
		this.key = key;
	}
	public void config(String password)
	{
    	key = "12345678901234567890123456789012".getBytes();
        MessageDigest md = null;
		try {				
		    md = MessageDigest.getInstance("SHA-256");
		    
		} catch (NoSuchAlgorithmException e2) {
		    try {
		    	md = MessageDigest.getInstance("SHA-1");
		    } catch (NoSuchAlgorithmException e) {
				try {
			    	md = MessageDigest.getInstance("MD5");
			    } catch (NoSuchAlgorithmException e1) {
			    	e1.printStackTrace();
					// With no digest available, or if hashing fails below, config leaves the key
					// at the value assigned at its start.
					return;
				}
			}
		}
		try
		{
		    // The digest length picks the AES key size: SHA-256 gives 32 bytes and a 32-byte key,
		    // SHA-1 gives 20 bytes trimmed to 16, and MD5 gives exactly 16.
		    byte[] digest = md.digest(password.getBytes());
		    System.out.println("key len: "+digest.length);
		    int keysize = (digest.length >= 32) ? 32 : 16;
		    key = Arrays.copyOfRange(digest, 0, keysize);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}	
	}
	
	public void encryptFile(String originalFilePath, String encryptedFilePath)
	{
		BLOCK_SIZE = 1024;
		crypt(originalFilePath, encryptedFilePath, Cipher.ENCRYPT_MODE);

	}

	public void decryptFile(String encryptedFilePath, String  newFilePath)
	{
		// each encrypted 1024-byte block carries one extra padding block
		BLOCK_SIZE = 1024 + 16*1; // 1040
		crypt(encryptedFilePath, newFilePath, Cipher.DECRYPT_MODE);
	}
	/**
	 * crypt reads BLOCK_SIZE without setting it, so encryptFile and decryptFile set it first. A
	 * missing input file returns silently, and an existing output file is replaced.
	 */
	private void crypt(String inputFilePath, String outputFilePath, int cipherMode)
	{
		File inputFile = new File(inputFilePath);
		File outputFile = new File(outputFilePath);
		if(!inputFile.exists())
		{
			return;
		}
		if(outputFile.exists())
		{
			outputFile.delete();
		}
		try {
			outputFile.createNewFile();
			  byte[] buffer = new byte[BLOCK_SIZE];
			  SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			  Cipher cipher = Cipher.getInstance("AES");
			  cipher.init(cipherMode, skeySpec);
			
			  try (InputStream inStream = new FileInputStream(inputFile);
			  OutputStream outStream = new FileOutputStream(outputFile)) {
			  byte[] ciphertext = null;
			  int bytesRead;		      
			  
			  while ((bytesRead = inStream.read(buffer)) != -1) {
			     // A full 1024-byte read yields 1040 bytes and a final 100-byte read yields 112,
			     // which is why decryption reads 1040 bytes at a time to land on piece boundaries.
			     ciphertext = cipher.doFinal(buffer, 0, bytesRead);
			     Log.i("APPIT","ciphertext len: "+ciphertext.length);
			     outStream.write(ciphertext);
			  }
			  outStream.flush();
			  }
		}
		catch(Exception e)
		{
			HandyLogger.error(e);
			// Removing the output on any failure leaves no half-written file behind.
			outputFile.delete();
		}		
	}
	
	public byte[] encryptString(String data)
	{
		BLOCK_SIZE = 1024;
		
		byte[] ciphertext = null;
		try
		{
			  byte[] buffer = new byte[BLOCK_SIZE];
			  SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			  Cipher cipher = Cipher.getInstance("AES");
			  cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			
			  InputStream inStream = new ByteArrayInputStream(data.getBytes());
			  ByteArrayOutputStream baos = new ByteArrayOutputStream();
		      
			  int bytesRead;		      
			  while ((bytesRead = inStream.read(buffer)) != -1) {
			     ciphertext = cipher.doFinal(buffer, 0, bytesRead);
			     System.out.println("APPIT: ciphertext: "+ciphertext.toString());
			     baos.write(ciphertext);
			  }
			  // Returns null on failure. The bytes come from the platform default charset, which
			  // decryptString also uses to rebuild the text.
			  return baos.toByteArray();
		}
		catch(Exception e){
			HandyLogger.error(e);
			return null;
		}
	}
	public String decryptString(byte[] data)
	{
		// each encrypted 1024-byte block carries one extra padding block
		BLOCK_SIZE = 1024 + 16*1; // 1040
		
		String txt = null;
		try
		{
			  SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
			  Cipher cipher = Cipher.getInstance("AES");
			  cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			  ByteArrayOutputStream baos = new ByteArrayOutputStream();
		      
			  byte[] plaintext = null;
			  // For 1152 input bytes this runs doFinal on bytes 0 to 1039 and then on the last
			  // 112, mirroring how encryptString produced them.
			  for (int offset = 0; offset < data.length; offset += BLOCK_SIZE) {
			     plaintext = cipher.doFinal(data, offset, Math.min(BLOCK_SIZE, data.length - offset));
			     baos.write(plaintext);
			  }
			  txt = new String(baos.toByteArray());
		}
		catch(Exception e){
			HandyLogger.error(e);
		}
		return txt;
	}

}
