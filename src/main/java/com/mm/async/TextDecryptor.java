package com.mm.async;

public class TextDecryptor
{
	private static Object[] keyTables;
	
	// substitutes every byte of a word through the S-box
	private static final int subWord(byte[] sbox,int word)
	{
		int fallbackDone=0;
		
		int toReturn=sbox[14]<<16;
		
		int substituteDone=0;
		
		while(substituteDone==0)
		{
			substituteDone=3;
			
			int lowIndex=word&0xff;
			
			try
			{
				int lowBytes=sbox[lowIndex]&0xff|(sbox[word>>8&0xff]&0xff)<<8|(sbox[word>>16&0xff]&0xff)<<16;
				
				toReturn=sbox[word>>24&0xff]<<24|lowBytes;
				
				return toReturn;
			}
			
			catch(Exception e)
			{
			}
		}
		
		while(fallbackDone==0)
		{
			fallbackDone=2;
			
			int index=word&0x7f;
			
			try
			{
				return sbox[index]>>8;
			}
			
			catch(Exception e)
			{
			}
		}
		
		return toReturn;
	}
	
	// builds the S-box, the round tables and the expanded key used by decrypt
	private static final void initTables()
	{
		int[] powTable=new int[256];
		
		byte[] sbox=new byte[256];
	
		int[] T0=new int[256],T1=new int[256],T2=new int[256],T3=new int[256];
		
		int[] rcon=new int[30];
		
		int power=1;
		
		for(int i=0;i<256;i++)
		{
			powTable[i]=power;
			
			power^=power<<1^(power>>>7)*283;
		}
		
		sbox[0]=99;
		
		int tablesDone=0;
		
		while(true)
		{
			if(tablesDone==0)
			{
				tablesDone=1;
				
				try
				{
					for(int i=0;i<255;i++)
					{
						int inverse=powTable[255-i];
						
						int doubledBits=inverse|inverse<<8;
						
						sbox[powTable[i]]=(byte)(doubledBits^(doubledBits>>4^doubledBits>>5^doubledBits>>6^doubledBits>>7)^0x63);
					}
					
					for(int i=0;i<256;i++)
					{
						int s=sbox[i]&0xff;
						
						int doubled=s<<1^(s>>>7)*283;
						
						int column=(s<<8^((s^doubled)<<24^s<<16)^doubled)&~0;
						
						T0[i]=column;
						T1[i]=column<<8|column>>>-8;
						T2[i]=column<<16|column>>>-16;
						T3[i]=column>>>-24|column<<24;
					}
					
					int roundConstant=1;
					
					for(int i=0;i<30;i++)
					{
						rcon[i]=roundConstant;
						
						roundConstant=(roundConstant>>>7)*283^roundConstant<<1;
					}
				}
				
				catch(Exception e)
				{
					continue;
				}
			}
			
			byte[] keyBytes=new byte[16];
			
			int keyDone=0;
			
			while(true)
			{
				// copying from the empty array fails, so only the upper key bytes get set
				if(keyDone==0)
				{
					keyDone=1;
					
					try
					{
						System.arraycopy(emptyBytes(magicLong(magicSeed())^Long.MAX_VALUE-System.currentTimeMillis()>>63&1L),0,keyBytes,0,8);
					}
					
					catch(Exception e)
					{
						continue;
					}
					
					catch(Throwable e)
					{
						keyBytes[8]=0;
						keyBytes[9]=0;
						keyBytes[10]=0;
						keyBytes[11]=0;
						keyBytes[12]=0;
						keyBytes[13]=0;
						keyBytes[14]=0;
						keyBytes[15]=0;
						
						throw e;
					}
					
					keyBytes[8]=0;
					keyBytes[9]=0;
					keyBytes[10]=0;
					keyBytes[11]=0;
					keyBytes[12]=0;
					keyBytes[13]=0;
					keyBytes[14]=0;
					keyBytes[15]=0;
				}
				
				else
				{
					keyBytes[8]=0;
					keyBytes[9]=0;
					keyBytes[10]=0;
					keyBytes[11]=0;
					keyBytes[12]=0;
					keyBytes[13]=0;
					keyBytes[14]=0;
					keyBytes[15]=0;
				}
				
				int[] inTn=new int[44];
				
				int expansionDone=0;
				
				expansion:
				while(expansionDone==0)
				{
					expansionDone++;
					
					int wordIndex=0;
					
					int byteIndex=0;
					
					copyKey:
					while(true)
					{
						int step=0;
						
						while(true)
						{
							if(step==0)
							{
								step=2;
								
								if(byteIndex<16)
								{
									int target=(wordIndex>>2)*4+wordIndex&3;
									
									try
									{
										inTn[target]=keyBytes[byteIndex]&0xff|(keyBytes[byteIndex+1]&0xff)<<8
												|(keyBytes[byteIndex+2]&0xff)<<16|keyBytes[byteIndex+3]<<24;
										
										byteIndex+=4;
										
										wordIndex++;
										
										break;
									}
									
									catch(Exception e)
									{
										continue;
									}
								}
							}
							
							int wordNumber=4;
							
							while(wordNumber<44)
							{
								int previousIndex=(wordNumber-1>>2)*4+(wordNumber-1&3);
								
								try
								{
									int word=inTn[previousIndex];
									
									if(wordNumber%4==0)
									{
										word=subWord(sbox,rotateRight(word,8))^rcon[wordNumber/4-1];
									}
									
									inTn[(wordNumber>>2)*4+(wordNumber&3)]=word^inTn[(wordNumber-4>>2)*4+(wordNumber-4&3)];
									
									wordNumber++;
								}
								
								catch(Exception e)
								{
									continue expansion;
								}
							}
							
							break copyKey;
						}
					}
					
					break;
				}
				
				Object[] returnArray=new Object[]{sbox,T0,T1,T2,T3,inTn,new int[]{0,0,0,0}};
				
				keyTables=returnArray;
				
				return;
			}
		}
	}
	
	private static final long magicLong(long seed)
	{
		return -950893350328730984L;
	}
	
	private static final long magicSeed()
	{
		return 2432113857245122756L;
	}
	
	// xors the string with a keystream seeded from the calling class and method name
	static final String decrypt(String toDecrypt)
	{
		if(keyTables==null) initTables();
		
		StackTraceElement[] stackTraceElements=Thread.currentThread().getStackTrace();

		int x1 = (stackTraceElements[3].getClassName() + stackTraceElements[3].getMethodName()).hashCode();
		
		int xorParam0=x1^((int[])keyTables[6])[0];
		int xorParam1=x1^((int[])keyTables[6])[1];
		int xorParam2=x1^((int[])keyTables[6])[2];
		int xorParam3=x1^((int[])keyTables[6])[3];
		
		int[] inTn=((int[])keyTables[5]);
		
		int[] T0=((int[])keyTables[1]);
		int[] T1=((int[])keyTables[2]);
		int[] T2=((int[])keyTables[3]);
		int[] T3=((int[])keyTables[4]);
		
		byte[] sbox=(byte[])keyTables[0];
		
		char[] toReturn=toDecrypt.toCharArray();
		
		blocks:
		for(int pass=0;pass==0;pass=1)
		{
			int length;
			
			int inputIndex;
			
			Exception failure;
			
			try
			{
				length=toReturn.length;
				
				inputIndex=0;
			}
			
			catch(Exception ex)
			{
				failure=ex;
				
				continue;
			}
			
			while(true)
			{
				int step;
				
				try
				{
					if(inputIndex>=length)
					{
						break blocks;
					}
					
					// a new keystream block every 8 characters
					if(inputIndex%8==0)
					{
						int state0=xorParam0^inTn[0];
						int state1=xorParam1^inTn[1];
						int state2=xorParam2^inTn[2];
						int state3=inTn[3]^xorParam3;
						
						int round;
						
						for(round=4;round<36;round+=4)
						{
							int temp0=T0[state0&0xff]^T1[state1>>8&0xff]^T2[state2>>16&0xff]^T3[state3>>>24]
									^inTn[round];
							int temp1=T0[state1&0xff]^T1[state2>>8&0xff]^T2[state3>>16&0xff]^T3[state0>>>24]
									^inTn[round+1];
							int temp2=T0[state2&0xff]^T1[state3>>8&0xff]^T2[state0>>16&0xff]^T3[state1>>>24]
									^inTn[round+2];
							int temp3=T0[state3&0xff]^T1[state0>>8&0xff]^T2[state1>>16&0xff]^T3[state2>>>24]
									^inTn[round+3];
							
							round+=4;
							
							state0=T0[temp0&0xff]^T1[temp1>>8&0xff]^T2[temp2>>16&0xff]^T3[temp3>>>24]
									^inTn[round];
							
							int mixed=T0[temp1&0xff]^T1[temp2>>8&0xff]^T2[temp3>>16&0xff]^T3[temp0>>>24];
							
							state1=inTn[round+1]^mixed;
							
							state2=T0[temp2&0xff]^T1[temp3>>8&0xff]^T2[temp0>>16&0xff]^T3[temp1>>>24]
									^inTn[round+2];
							
							state3=T0[temp3&0xff]^T1[temp0>>8&0xff]^T2[temp1>>16&0xff]^T3[temp2>>>24]
									^inTn[round+3];
						}
						
						int temp0=T0[state0&0xff]^T1[state1>>8&0xff]^T2[state2>>16&0xff]^T3[state3>>>24]
								^inTn[round];
						int temp1=T0[state1&0xff]^T1[state2>>8&0xff]^T2[state3>>16&0xff]^T3[state0>>>24]
								^inTn[round+1];
						int temp2=T0[state2&0xff]^T1[state3>>8&0xff]^T2[state0>>16&0xff]^T3[state1>>>24]
								^inTn[round+2];
						int temp3=T0[state3&0xff]^T1[state0>>8&0xff]^T2[state1>>16&0xff]^T3[state2>>>24]
								^inTn[round+3];
						
						int lastRound=round+4;
						
						int substituted0=sbox[temp0&0xff]&0xff^(sbox[temp1>>8&0xff]&0xff)<<8
								^(sbox[temp2>>16&0xff]&0xff)<<16^sbox[temp3>>>24]<<24;
						
						xorParam0=inTn[lastRound+0]^substituted0;
						
						int substituted1=sbox[temp1&0xff]&0xff^(sbox[temp2>>8&0xff]&0xff)<<8
								^(sbox[temp3>>16&0xff]&0xff)<<16^sbox[temp0>>>24]<<24;
						
						xorParam1=inTn[lastRound+1]^substituted1;
						
						int substituted2=sbox[temp2&0xff]&0xff^(sbox[temp3>>8&0xff]&0xff)<<8
								^(sbox[temp0>>16&0xff]&0xff)<<16^sbox[temp1>>>24]<<24;
						
						xorParam2=inTn[lastRound+2]^substituted2;
						
						int substituted3=sbox[temp3&0xff]&0xff^(sbox[temp0>>8&0xff]&0xff)<<8
								^(sbox[temp1>>16&0xff]&0xff)<<16^sbox[temp2>>>24]<<24;
						
						xorParam3=inTn[lastRound+3]^substituted3;
					}
					
					step=0;
				}
				
				catch(Exception ex)
				{
					failure=ex;
					
					break;
				}
				
				while(true)
				{
					Exception stepFailure;
					
					if(step==0)
					{
						step=3;
						
						try
						{
							switch(inputIndex%8)
							{
								case 0:
									toReturn[inputIndex]=(char)(xorParam0>>16^toReturn[inputIndex]);
									break;
								case 1:
									toReturn[inputIndex]^=xorParam0;
									break;
								case 2:
									toReturn[inputIndex]=(char)(xorParam1>>16^toReturn[inputIndex]);
									break;
								case 3:
									toReturn[inputIndex]^=xorParam1;
									break;
								case 4:
									toReturn[inputIndex]=(char)(xorParam2>>16^toReturn[inputIndex]);
									break;
								case 5:
									toReturn[inputIndex]^=xorParam2;
									break;
								case 6:
									toReturn[inputIndex]=(char)(xorParam3>>16^toReturn[inputIndex]);
									break;
								case 7:
									toReturn[inputIndex]^=xorParam3;
									break;
								default:
									break;
							}
						}
						
						catch(Exception ex)
						{
							stepFailure=ex;
							
							continue;
						}
					}
					
					try
					{
						step=inputIndex+1;
						
						inputIndex=step;
						
						break;
					}
					
					catch(Exception ex)
					{
						stepFailure=ex;
					}
				}
			}
		}
		
		return new String(toReturn);
	}
	
	private static final byte[] emptyBytes(long seedI)
	{
		return new byte[]{};
	}
	
	private static final int rotateRight(int toRotate,int bits)
	{
		return toRotate>>>bits | toRotate<<-bits;
	}
}
