/*
 * Parses the time header that can prefix a cached string: 13 timestamp digits, a '-', the lifetime
 * in seconds, a space, then the content. splitHeader validates the header and splits it, isExpired
 * compares the saved time plus the lifetime with the clock, and stripHeader drops the header from
 * valid entries. Strings without a valid header never expire and are returned unchanged.
 */
package com.zx.hwotc.util;

/**
 * 格式是13位时间戳+"-"+有效秒数+空格+内容
 */
class CacheEntryCodec
{
	/**
	 * 查找byte[]中数据，返回指定值得index
	 */
	private static int indexOfByte(byte[] data, char target)
	{
		int index;
		for (index = 0; index < data.length; index++)
		{
			if (data[index] == target)
				break;
		}
		if (index >= data.length)
			index = -1;
		return index;
	}


	/**
	 * 判断文件是否过期
	 */
	private static boolean isExpired(byte[] headerData)
	{
		boolean shouldExpire = false;
		String h[] = splitHeader(headerData);
		if (h != null && h.length == 2)
		{
			// 读取时间头中的保存时间
			String data = h[0];
			while (data.startsWith("0"))
				data = data.substring(1, data.length());
			long data_time = Long.parseLong(data);
			// 获取有效时长（秒）
			long cache_time = Long.parseLong(h[1]);
			// 判断文件有效期
			long now = System.currentTimeMillis();
			// For example, an entry saved at T ms with lifetime 60 expires once now exceeds T +
			// 60000.
			if (now > data_time + cache_time * 1000L)
				shouldExpire = true;
		}
		return shouldExpire;
	}

	/**
	 * 返回从start到end的byte
	 */
	private static byte[] copyRange(byte[] data, int from, int to)
	{
		int newSize = to - from;
		if (newSize < 0)
		{
			throw new IllegalArgumentException(from + " > " + to);
		}
		else
		{
			byte d[] = new byte[newSize];
			// Math.min copies only the bytes that exist past from, and the rest of the new array
			// stays zero.
			System.arraycopy(
				data,
				from,
				d,
				0,
				Math.min(data.length - from, newSize));
			return d;
		}
	}


	/**
	 * byte[] 有效性检查
	 */
	private static boolean isValidHeader(byte headerData[])
	{
		// A valid header needs more than 15 bytes, the '-' byte (45) at index 13 right after the
		// timestamp, and a space after index 14 so that the lifetime has at least one digit.
		return headerData != null && headerData.length > 15
			&& headerData[13] == 45 && indexOfByte(headerData, ' ') > 14;
	}


	/**
	 * String 是否过期
	 */
	static boolean isExpiredString(String headerData)
	{
		return isExpired(headerData.getBytes());
	}

	/**
	 * String 剥头
	 */
	static String stripHeader(String headerData)
	{
		if (headerData != null
			&& isValidHeader(headerData.getBytes()))
		{
			// The content starts right after the first space.
			int index = headerData.indexOf(' ') + 1;
			return headerData.substring(index, headerData.length());
		}
		else
		{
			return headerData;
		}
	}

	/**
	 * byte[] 剥头(返回String[]数组，索引0为时间戳，1为有效秒数)
	 */
	private static String[] splitHeader(byte headerData[])
	{
		String array[];
		if (isValidHeader(headerData))
		{
			array = new String[2];
			array[0] = new String(copyRange(headerData, 0, 13));
			int i = indexOfByte(headerData, ' ');
			// The lifetime is the bytes from index 14 up to the first space, so a header
			// containing "-60 " gives "60".
			array[1] = new String(copyRange(headerData, 14, i));
		}
		else
		{
			array = null;
		}
		return array;
	}
}
