package com.lorvanex.j2se.util;

import android.content.Context;
import android.os.Environment;

import com.lorvanex.android.IActivity;
import com.lorvanex.j2se.File;
import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class FileUtilities {



	private static final boolean createFileFlag = true;

	/**
	 * Once true, later calls skip opening the marker file for the rest of the process. Nothing
	 * resets it.
	 */
	public static boolean LOCAL_STORAGE_CREATED = false;
	
	/**
	 * When we try to access the external file system we have to create a local
	 * file to the application
	 * 
	 * @throws Exception
	 */
	public static void createLocalStorage() throws Exception {
		
		// The marker is opened with MODE_PRIVATE in the application's own files directory. Every
		// create method calls this first.
		if(!LOCAL_STORAGE_CREATED){
			FileOutputStream out=null;
			try{
				out = IActivity.getContext().openFileOutput("LOCAL_STORAGE_CREATED.txt",Context.MODE_PRIVATE);
				// The flag is set only after openFileOutput returns, so a failed open leaves it
				// false and the next call tries again.
				LOCAL_STORAGE_CREATED = true;
			} finally{
				out.close();
			}
		}
	}

	
	public static boolean fileExists(String filePathAndName) { 
		File file = new File(filePathAndName);
		return file.exists();
	}
	
	
	public static Vector getFileLines(String pathAndFileName) throws Exception {
		throw new Exception("FileUtilities.getFileLines()");
	}
	
	
	/**
	 * Creates a file with a given body
	 * 
	 * @param filePathAndName - the path and the file name
	 * @param body - body of the file
	 * @return
	 * @throws Exception
	 */
	public static File createFile(String filePathAndName, String body) throws Exception {
		FileUtilities.createLocalStorage();
		
		File file = new File(filePathAndName);
		
		// createNewFile reports false when the path already exists, so this method never
		// overwrites an existing file.
		boolean success = file.createNewFile();
		
		if(success){
			// FileWriter encodes the body with the platform default charset.
			FileWriter out = new FileWriter(file);
			out.write(body);
			out.close();

			Log.printDebugMsg("File created at: " + filePathAndName);
			return file;
		}
		else{
			throw new Exception("Could not create file=" + filePathAndName + ", it already exists or the path was incorrect.");	
		}
	}

	
	/**
	 * Creates a folder if it does not exist. The parent folder must exist.
	 * 
	 * @param folderPath
	 * @return
	 * @throws Exception
	 */
	public static File createFolder(String folderPath) throws Exception {
		FileUtilities.createLocalStorage();
		
		File folder = new File(folderPath);
		
		if(!folder.exists()){
			// mkdir creates only the last path segment, so it fails when the parent folder is
			// missing.
			boolean success = folder.mkdir();
			
			if(!success) throw new Exception("Folder=" + folderPath + " could not be created.");
		}
		
		return folder;
	}
	
	
	/**
	 * Creates a folder and all the parent folders that do not exist.
	 * 
	 * @param folderPath
	 * @return
	 * @throws Exception
	 */
	public static File createFolderAndParentFolders(String folderPath) throws Exception {
		FileUtilities.createLocalStorage();
		
		File folder = new File(folderPath);
		
		if(!folder.exists()){
			// mkdirs may create some parents and still return false. Those parents are left in
			// place.
			boolean success = folder.mkdirs();
			
			if(!success) throw new Exception("Folder could not be created.");
		}
		
		return folder;
	}
	
	

	/**
	 * Creates a file or replaces it with a given body
	 * 
	 * @param filePathAndName - the path and the file name
	 * @param body - byte[] array
	 * @return
	 * @throws Exception
	 */
	public static File createOrReplaceFile(String filePathAndName, byte[] body) throws Exception {
		FileUtilities.createLocalStorage();
		File file = new File(filePathAndName);
		// When the file already exists, it is deleted and then recreated. Between those two steps
		// the path does not exist.
		boolean success = file.createNewFile();
		
		if(success){
			FileOutputStream out = new FileOutputStream(file);
			out.write(body);
			out.close();
			Log.printDebugMsg("File created at: " + filePathAndName);
		} else{
			// If the delete fails, the existing file is left unchanged and an exception is thrown.
			success = file.delete();
			if(!success) throw new Exception("Could not create or replace file=" + filePathAndName + ", it already exists or the path was incorrect.");

			success = file.createNewFile();
			if(!success) throw new Exception("Could not create or replace file=" + filePathAndName + ", it already exists or the path was incorrect.");

			FileOutputStream out = new FileOutputStream(file);
			out.write(body);
			out.close();

			Log.printDebugMsg("File created at: " + filePathAndName);
		}
		
		return file;
	}


	/**
	 * Creates a file or replaces it with a given body
	 * 
	 * @param filePathAndName - the path and the file name
	 * @param body - the body of the file
	 * @return - a file
	 * @throws Exception
	 */
	public static File createOrReplaceFile(String filePathAndName, String body) throws Exception {
		FileUtilities.createLocalStorage();
		
		Log.printDebugMsg("About to created file: " + filePathAndName);
		File file = new File(filePathAndName); 
		boolean success = file.createNewFile();
			
		if(success){
			FileWriter out = new FileWriter(file);
			out.write(body);
			out.close();
			Log.printDebugMsg("File created at: " + filePathAndName); 
		} else{
			success = file.delete();
			
			if(!success) throw new Exception("Could not create or replace file=" + filePathAndName + ", it already exists or the path was incorrect.");
			
			success = file.createNewFile();
			
			if(!success) throw new Exception("Could not create or replace file=" + filePathAndName + ", it already exists or the path was incorrect.");
			
			FileWriter out = new FileWriter(file);
			out.write(body);
			out.close();
			
			Log.printDebugMsg("File created at: " + filePathAndName);
		}
		
		return file;
	}


	
	public static String getFileString(String filePath) throws Exception{
		File file = new File(filePath);
 
		return getFileString(file);
	}
	

	
	/**
	 * Characters are decoded with the platform default charset and appended one at a time. An
	 * empty file yields "".
	 */
	public static String getFileString(File file) throws Exception{
		int bufferSize = 8000;
		StringBuffer buffer = new StringBuffer(bufferSize);
		FileInputStream fis = new FileInputStream(file);
		BufferedReader dis = new BufferedReader(new InputStreamReader(fis), bufferSize);

		int i = 0;
		
		while(true){
    		int c = dis.read();

    		if(c == -1){
    			break;
    		}

    		buffer.append((char)c);
    		
    		i++;
		}
			
		dis.close();
		return buffer.toString();
	}
	
	/**
	 * Recursively get all the files from the listed of folder paths and their subfolders. 
	 * Returns only files that end with .<extension> such as .xml or .java
	 * 
	 * @param folderPaths
	 * @param extension
	 * @return
	 */
	public static Vector getAllFileStrings(Vector folderPaths, String extension) throws Exception{
		Vector files = getAllFiles(folderPaths);
		Vector stringFiles = new Vector();
		// The extension is passed without its dot. For example, "xml" becomes ".xml", which
		// matches "a.xml" but not "axml". The match is case-sensitive.
		String fileExtension = '.' + extension;
		
		for(int i=0; i<files.size(); i++){
			File file = (File)files.get(i);
			
			if(file.getName().endsWith(fileExtension)){
				String fileString = getFileString(file);
				stringFiles.add(fileString);
			} else{
				Log.printMsg("File=" + file.getPath() + " skipped because it is not a " + extension + " file.");
			}
		}
		
		return stringFiles;
	}
	
	
	public static Vector getAllFileStrings(String folderPath, String fileExtension) throws Exception{
		Vector folder = new Vector();
		folder.add(folderPath);
		
		return getAllFileStrings(folder, fileExtension);
	}
	
	
	public static Vector getAllFileStrings(String folderPath) throws Exception{
		Vector files = new Vector();
		getAllFiles(files, folderPath);

		Vector stringFiles = new Vector();
		
		for(int i=0; i<files.size(); i++){
			if(i==24){
			Log.printMsg("In here friend.");
			}
			
			String fileString = getFileString((File)files.get(i));
			stringFiles.add(fileString);
		}
		
		return stringFiles;
	}
	
	
	/**
	 * Recursive method to find all the files in a list of folders
	 * 
	 * @param folderPaths
	 * @return
	 */
	public static Vector getAllFiles(Vector folderPaths) throws Exception{
		Vector files = new Vector();
	
		for(int i=0; i<folderPaths.size(); i++){
			getAllFiles(files, (String)folderPaths.get(i));
		}
		
		return files;
	}


	/**
	 * Recursive method to find all the files in a folder
	 * 
	 * @param folderPath
	 * @return
	 */
	public static Vector getAllFiles(String folderPath) throws Exception{
		Vector files = new Vector();
	
		getAllFiles(files, folderPath);
		
		return files;
	}
	
	
	/**
	 * Recursive method to find all the files in a folder
	 * 
	 * @param files
	 * @param folderPath
	 */
	public static void getAllFiles(Vector files, String folderPath) throws Exception{
		// A missing path throws. A path that names a regular file lists as null, so it adds
		// nothing.
		java.io.File file = new File(folderPath);
		
		if(!file.exists()) throw new Exception("File=" + file.getPath() + " does not exist.");
		
		java.io.File[] filesArray = file.listFiles();
		
		if(filesArray != null){
			for(int j=0; j<filesArray.length; j++){
				java.io.File subFileA = filesArray[j];
				File subFile = new File(subFileA.getPath());
				
				if(subFile.isFile()){
					files.add(subFile);
				}
				else{
					// Subfolders go to the File overload, so the results are depth-first in
					// listFiles order.
					FileUtilities.getAllFiles(files, subFile);
				}
			}
		}
	}


	/**
	 * Recursive method to find all the files in a folder
	 * 
	 * @param files
	 * @param folder
	 */
	public static void getAllFiles(Vector files, File folder) throws Exception{
		if(!folder.isDirectory()){
			throw new Exception("File should have been a folder.");
		}
		
		java.io.File[] filesArray = folder.listFiles();
		
		if(filesArray != null){
			for(int i=0; i<filesArray.length; i++) {
				if(filesArray[i].isFile()){
					files.add(new File(filesArray[i].getPath()));
				}
				else if(filesArray[i].isDirectory()){
					FileUtilities.getAllFiles(files, new File(filesArray[i].getPath()));
				}
				else{
					// Entries that are neither a file nor a directory abort the whole walk.
					throw new Exception("Should not have reached this line of code.");
				}
			}
		}
	}



	/**
	 * This is the same directory that openFileOutput writes the marker file into.
	 */
	public static String getApplicationDocumentDirectory() {
		java.io.File file = IActivity.getContext().getFilesDir();
		
		return file.getAbsolutePath();
	}


	

	
	public static byte[] getFileBytes(File file) throws Exception {
		int bufferSize = 8000;

		FileInputStream fis = new FileInputStream(file);
		BufferedInputStream dis = new BufferedInputStream(fis, bufferSize);
		// The buffer starts at 16000 bytes and grows by 16000 when full. For example, a 40000-byte
		// file grows 16000 → 32000 → 48000 and is then trimmed to 40000.
		byte[] data = new byte[bufferSize * 2];
		byte dataBkup[];
		int sizeOfFile = 0;

		while(true){
			int c = dis.read();

			if(c == -1){
				break;
			} else if(c > 0xFF || c < 0){
				throw new Exception("Invalid byte range.");
			}

			byte bc = (byte)c;

			if(sizeOfFile >= data.length){
				dataBkup = new byte[data.length + bufferSize * 2];

				for(int j=0; j<data.length; j++){
					dataBkup[j] = data[j];
				}

				data = dataBkup;
			}

			data[sizeOfFile] = bc;
			sizeOfFile++;
		}

		dis.close();
		fis.close();
		dataBkup = new byte[sizeOfFile];

		for(int j=0; j<sizeOfFile; j++){
			dataBkup[j] = data[j];
		}

		data = dataBkup;
		return data;
	}

	

	public static boolean deleteFile(String filePathAndName) throws Exception{
		File file = new File(filePathAndName);

		// Directories are rejected before the existence check. A missing path counts as deleted
		// and returns true.
		if(file.isDirectory()){
			throw new Exception("This is a directory. Must call deleteDir()");
		}
		
		if(!file.exists()) return true;
		
		return file.delete();
	}

	
	public static void saveBytesToFile(String fileName, byte[] theBytes) throws IOException{
		OutputStream fos = new FileOutputStream(fileName);
		saveBytesToStream(fos, theBytes);
	}
	
	

	/**
	 * The stream is flushed and closed even when write throws. After this call the caller must not
	 * use it.
	 */
	public static void saveBytesToStream(OutputStream out, byte[] theBytes) throws IOException{
		try {
			out.write(theBytes);
		} finally {
			out.flush();
			out.close();
		}
	}
	
	
	public static String getExternalStoryDirectory() throws Exception{
		String directory = Environment.getExternalStorageDirectory().getAbsolutePath();
		Log.printDebugMsg("Environment.getExternalStorageDirectory().getAbsolutePath()=" + directory);
		return directory;
	}
		
		
	
	
	/**
	 * Deletes all files and subdirectories under dir. Returns true if all 
	 * deletions were successful. If a deletion fails, the method stops 
	 * attempting to delete and returns false.
	 */
	public static boolean deleteDir(String dirPath) throws Exception {
		File dir = new File(dirPath);
		
		// make sure this is a folder
		if(!dir.isDirectory()){
			throw new Exception("dirPath=" + dirPath + " is not a directory");
		}
		
		String[] children = dir.list();

		// Deletion is depth-first and stops at the first failure. Everything deleted before that
		// point stays deleted.
		for (int i=0; i<children.length; i++) {
			File child = new File(dirPath + "/" + children[i]);

			if(child.isDirectory()){
				boolean success = deleteDir(dirPath + "/" + children[i]);
				if (!success) {
					return false;
				}
			} else{
				boolean success = child.delete();

				if (!success) {
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		return dir.delete();
	}
	
	
	public static String[] list(String dirPath) throws Exception{
		if(dirPath == null){
			throw new Exception("Cannnot be null");
		}
		
		File file = new File(dirPath);
		return file.list();
	}
	
	
	public static boolean isDirectory(String folderPath) throws Exception{
		File file = new File(folderPath);
		return file.isDirectory();
	}


	/**
	 * Copies a folder directory or replaces a directory and it's subfolders
	 * w/o question
	 * 
	 * @param fromFolder
	 * @param toFolder
	 */
	public static void copyOrReplaceDir(String fromFolder, String toFolder) throws Exception{
		// An existing target is removed first, and the return value of deleteDir is not checked.
		// createFolder then needs the target's parent to exist.
		if(fileExists(toFolder)){
			deleteDir(toFolder);
		}
		
		createFolder(toFolder);
		File fromDir = new File(fromFolder);
		
		if(fromDir.isDirectory()){
			String[] children = fromDir.list();
			
	        int size = children.length;
	        
	        for (int i=0; i<size; i++){
	        	String childFromPath = fromFolder + '/' + children[i];
	        	
	        	if(FileUtilities.isDirectory(childFromPath)){
	        		// recursion
	        		copyOrReplaceDir(childFromPath, toFolder + '/' + children[i]);
	        	}
	        	else{
	        		// copy the file's body to the new file
	        		String fileBody = getFileString(childFromPath);
	        		
	        		FileUtilities.createOrReplaceFile(toFolder + '/' + children[i], fileBody);
	        	}
	        }
		}
		
		throw new Exception("Has not been tested");
	}
}
