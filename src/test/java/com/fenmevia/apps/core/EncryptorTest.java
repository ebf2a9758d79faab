/*
 * Round-trips strings and files through Encryptor, configured either with a password string or
 * with raw key bytes. Text of several lengths must come back unchanged, and a different password
 * must not restore it. A 3000-byte file must keep its bytes and reach an expected encrypted size.
 * A missing or truncated input must leave no output file.
 */
package com.fenmevia.apps.core;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Repeats a line holding non-ASCII letters until the text has at least length characters, so
	 * the result can run past length and contains multi-byte characters.
	 */
	private static String text(int length) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < length)
			sb.append("Grüße, line ").append(sb.length()).append('\n');
		return sb.toString();
	}

	@Test
	public void stringsComeBackWithPasswordOrKeyAtAnyLength() {
		Encryptor encryptor = new Encryptor();
		encryptor.config("secret");
		for (String s : new String[] { "", "short", text(2290) })
			assertEquals(s, encryptor.decryptString(encryptor.encryptString(s)));

		Encryptor keyed = new Encryptor();
		keyed.config("0123456789abcdef".getBytes());
		String s = text(3000);
		assertEquals(s, keyed.decryptString(keyed.encryptString(s)));
	}

	@Test
	public void wrongPasswordDoesNotGiveTextBack() {
		Encryptor encryptor = new Encryptor();
		encryptor.config("secret");
		byte[] data = encryptor.encryptString("hidden text");
		encryptor.config("guess");
		// Passes whether decryption returns null or some other text.
		assertNotEquals("hidden text", encryptor.decryptString(data));
	}

	@Test
	public void fileComesBackByteForByte() throws Exception {
		byte[] original = new byte[3000];
		new Random(7).nextBytes(original);
		File plain = folder.newFile("plain.bin");
		Files.write(plain.toPath(), original);
		File encrypted = new File(folder.getRoot(), "plain.enc");
		File decrypted = new File(folder.getRoot(), "plain.out");

		Encryptor encryptor = new Encryptor();
		encryptor.config("secret");
		encryptor.encryptFile(plain.getPath(), encrypted.getPath());
		// The expected size is 3040 bytes, 40 more than the 3000-byte input.
		assertEquals(1040 + 1040 + 960, encrypted.length());
		encryptor.decryptFile(encrypted.getPath(), decrypted.getPath());
		assertArrayEquals(original, Files.readAllBytes(decrypted.toPath()));
	}

	@Test
	public void missingOrCorruptInputWritesNothing() throws Exception {
		File out = new File(folder.getRoot(), "out.enc");
		Encryptor encryptor = new Encryptor();
		encryptor.config("secret");
		encryptor.encryptFile(new File(folder.getRoot(), "missing").getPath(), out.getPath());
		assertFalse(out.exists());

		File plain = folder.newFile("plain.bin");
		Files.write(plain.toPath(), new byte[3000]);
		encryptor.encryptFile(plain.getPath(), out.getPath());
		byte[] cut = Files.readAllBytes(out.toPath());
		// Dropping the last byte leaves the encrypted file one byte short, so decryption must fail
		// without writing back.bin.
		Files.write(out.toPath(), Arrays.copyOf(cut, cut.length - 1));
		File back = new File(folder.getRoot(), "back.bin");
		encryptor.decryptFile(out.getPath(), back.getPath());
		assertFalse(back.exists());
	}
}
