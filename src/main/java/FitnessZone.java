/*
 * Runs a menu-based health content app as a MIDlet. startApp first fills a settings table and
 * passes control to VservManager.showAtStart; only after VservManager.startMainApp turns true do
 * startApp and pauseApp reach the app's own handlers. constructorMainApp loads saved settings from
 * the record store, builds the menu and content canvases and shows the splash screen. Screen ids
 * encode the menu path as decimal digits: selecting appends the item's digit and Back divides by
 * 10, while ShowWindow maps each id to the rebuilt MenuCanvas or to the ContentCanvas. destroyApp
 * saves settings and hands over to VservManager.showAtEnd.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class FitnessZone   extends MIDlet
implements CommandListener 
{
	public Display display;
	public PauseScreen pauseScreen;
	SplashCanvas splashScreen;
	public SettingsStore param;

	/**
	 * Its digits are the path of chosen items, so 1 is the top menu, 11 Health Plus and 112 the
	 * Diabetes page; ContentCanvas reads it to choose images.
	 */
	int screenId;
	private boolean paramFlag;
	MenuCanvas menu;

	private Command okCommand;
	private Command backCommand;
	private Command exitCommand;
	private Command selectCommand;
	private Command endCommand;

	ContentCanvas contentCanvas;

	/**
	 * Raw key codes set to -6 and -7 in constructorMainApp; ContentCanvas compares pressed keys
	 * against them.
	 */
	int leftKeyCode;
	int rightKeyCode;
	boolean exitRequested;

	/**
	 * Selection saved at each menuDepth before moving to a child screen, and restored on Back.
	 */
	private int savedIndex0;
	private int savedIndex1;
	private int menuDepth;
	private int savedIndex2;

	private int savedIndex3;

	/**
	 * Static key/value settings passed to VservManager, filled again before the start and the end
	 * sequence.
	 */
	static Hashtable configHashTable;
	/**
	 * Guards startApp so the start sequence is launched once per run.
	 */
	static boolean isStartInstanceRunning = false;

	/**
	 * Copies tipsOn into paramFlag, then rebuilds the top menu with the first item selected.
	 */
	public void resumeMidlet() 
	{ 
			if (param.tipsOn) {
				paramFlag = true;
			}	else if (!param.tipsOn) {
				paramFlag = false;
			} 
		ShowWindow(1);
		// Set after ShowWindow because ShowWindow(1) restores menu.savedIndex; this overrides that
		// with 0.
		menu.selectedIndex = 0;
	}

	/**
	 * Rebuilds the shared MenuCanvas in place for ids 1, 11 and 12 and resets menuDepth to 0;
	 * other ids change nothing. commandAction depends on that reset, so depth goes to 1 on a
	 * selection and back to 0 on return.
	 */
	private void buildScreen(int screenId) {
		int count;
		switch (screenId) {

		case 1:
			menuDepth = 0;
			// count is taken once, so exactly that many removeItem(0) calls are made whatever each
			// removal does to itemCount.
			count = menu.itemCount;
			for (int i = 0; i < count; i++)
				menu.removeItem(0); 
			menu.setTitle("");     
			try {
				menu.addItem("Health Plus");
				menu.addItem("Fitness Tips");  
				menu.addItem("Cooking Tips");
				menu.addItem("Info");  
				menu.addItem("About Us");     
			} catch (Exception e) {
			}
			// The top menu swaps Back for Exit, and the submenus below do the reverse.
			menu.removeCommand(backCommand);
			menu.addCommand(exitCommand);      
			break; 

		case 11:
			menuDepth = 0;
			count = menu.itemCount;
			for (int i = 0; i < count; i++)
				menu.removeItem(0);
			menu.setTitle("Health Plus");    
			try {
				menu.addItem("BMI Level");
				menu.addItem("Obesity Control");  
				menu.addItem("Diabetes");
				menu.addItem("Cholesterol Control");  
				menu.addItem("High BP Control");    
			} catch (Exception e) {
				
			}  
			menu.removeCommand(exitCommand);
			menu.addCommand(backCommand);      
			break; 



		case 12:
			menuDepth = 0;
			count = menu.itemCount;
			for (int i = 0; i < count; i++)
				menu.removeItem(0);
			menu.setTitle("Fitness Tips");    
			try {
				menu.addItem("Weight Loss Balanced Diet");
				menu.addItem("Physical Exercise");  
				menu.addItem("Mental Exercise");     
			} catch (Exception e) {
			} 
			menu.removeCommand(exitCommand);
			menu.addCommand(backCommand);      
			break; 


		}
	}
	/**
	 * Switches the display by id and records it in this.screenId; unlisted ids leave both the
	 * display and screenId unchanged.
	 */
	public void ShowWindow(int screenId) 
	{
		System.out.println("ScreenID--------------->"+screenId);
		switch (screenId)
		{
		case 0: 
			display.setCurrent(splashScreen);        	 
			this.screenId = 0;                           
			break; 
		case 1 :
		case 11 :
		case 12:
			buildScreen(screenId);
			// Every branch sets the menu current and only id 1 also restores menu.savedIndex; ids
			// 11 and 12 take the second branch since 11/100 is 0.
			if (screenId == 1) 
			{
				display.setCurrent(menu); 
				menu.selectedIndex = menu.savedIndex;    
				System.out.println("in showwindow else main aaya ==0000== ");       
			} else if (screenId / 100 == 0) 
			{
				display.setCurrent(menu);  
				System.out.println("in showwindow else main aaya ==11111== "+(screenId/100));                    
			} else if (screenId / 1000 == 0) 
			{
				display.setCurrent(menu);   
				System.out.println("in showwindow else main aaya ===222222= ");             
			} else 
			{
				display.setCurrent(menu);    
				System.out.println("in showwindow else main aaya ==== ");        
			}        
			this.screenId = screenId;     
			System.out.println("in showwindow  main aaya ==== "+this.screenId);
			break;    
		// Id 10 is only recorded and the display is left as it was.
		case 10:
			System.out.println("in  showwind case 1 00000000000000000000  ");
			this.screenId = 10; 
			break;
		case 13:
		case 14:
		case 15:
		case 110:
		case 111:
		case 112:
		case 113:
		case 114:
		case 120:
		case 121:
		case 122:

			// screenId is assigned after setCurrent; the content canvas reads owner.screenId in
			// showNotify to choose its images.
			display.setCurrent(contentCanvas);
			this.screenId = screenId;
			break;
		}  
	}
	protected void startMainApp() {
	}


	protected void pauseMainApp()
	{
		// Asks the pause screen to resume only while hintsOn is false.
		if (!param.hintsOn) {
			pauseScreen.requestResume();
		}
	}

	protected void destroyMainApp(boolean arg0) 
	{
		// Forced true before saving, so saveSettings sees hintsOn as true. The table filled next
		// matches startApp's except for staticAdTemplate, and VservManager.showAtEnd then takes
		// over.
		param.hintsOn = true;
		try 
		{
			Thread.sleep(50);
		} catch (Exception e) {
		}
		param.saveSettings();
		FitnessZone.configHashTable = new Hashtable();    		
		FitnessZone.configHashTable.put("proceedTime","10");
		FitnessZone.configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
		FitnessZone.configHashTable.put("exitLabel","Exit");
		FitnessZone.configHashTable.put("adTitle","Advt");
		FitnessZone.configHashTable.put("showAt","both");
		FitnessZone.configHashTable.put("staticAdPosition","0");

		FitnessZone.configHashTable.put("viewMandatoryMessage","Data Connection Unavailable");
		FitnessZone.configHashTable.put("cancelLabel","Cancel");
		FitnessZone.configHashTable.put("viewMandatory","true");
		FitnessZone.configHashTable.put("zoneId","YOUR_ZONE_ID");

		FitnessZone.configHashTable.put("viewMandatoryHelpLabel","Help");
		FitnessZone.configHashTable.put("staticAdOnlyOnFailure","false");
		FitnessZone.configHashTable.put("showAds","true");

		FitnessZone.configHashTable.put("viewMandatoryRetryLabel","Retry");
		FitnessZone.configHashTable.put("fetchDataMessage","Fetching Data");
		FitnessZone.configHashTable.put("staticAdTemplate","staticAd_end.txt");
		FitnessZone.configHashTable.put("viewMandatoryExitLabel","Exit");
		FitnessZone.configHashTable.put("skipLabel","Skip Ad");
		FitnessZone.configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		VservManager vservManager = new VservManager(FitnessZone.this,
				FitnessZone.configHashTable);
		vservManager.showAtEnd();

	}
	public void setAlert(String msg) 
	{
		// Alert with an empty title and the default timeout, placed over the current screen.
		Alert alert = new Alert("");
		alert.setString(msg);
		display.setCurrent(alert);

	}
	public void commandAction(Command c, Displayable d) 
	{
		if (c == endCommand) {
			// End calls destroyApp but does not return, so the label is still printed and the
			// remaining checks still run.
			destroyApp(true);
		}

		System.out.println("in cmd action c=== " + c.getLabel());
		if (c == List.SELECT_COMMAND || c == this.selectCommand) 
		{
			int chosenItem = 0;
			// A single-digit id means the top menu. There the index is shifted by one: index 2
			// (Cooking Tips) gives 3, and 1*10+3 = 13.
			if (screenId / 10 == 0) {
				// top-level items are shifted by one
				chosenItem = menu.selectedIndex+ 1; 
			} else {
				// Example: in Health Plus (id 11), index 2 keeps chosenItem 2 and leads to screen
				// 112.
				chosenItem = menu.selectedIndex;           
			}
			// Only depths 0 to 3 are saved. buildScreen resets menuDepth to 0 on every menu
			// screen, so selections from menus store into savedIndex0.
			if (menuDepth == 0) {
				savedIndex0 = menu.selectedIndex;
			}
			if (menuDepth == 1) {
				savedIndex1 = menu.selectedIndex;
			}
			if (menuDepth == 2) {
				savedIndex2 = menu.selectedIndex;
			}
			if (menuDepth == 3) {
				savedIndex3 = menu.selectedIndex;
			}
			menuDepth++;
			// The selection resets to 0 for the child screen, except when leaving the top menu
			// for a content page, chosenItem 3 or more.
			if(this.screenId != 1 ||  chosenItem < 3) { 
				menu.selectedIndex = 0;
			}
			// child screen ids append the chosen item as a decimal digit
			ShowWindow(screenId * 10 + chosenItem);  
		} 
		else if (c == backCommand || c == this.okCommand)
		{
			// Back drops the last digit of the id, so 112 goes to 11 and 13 goes to 1. Example:
			// choose index 2 in Health Plus (savedIndex0 = 2), then Back from 112; buildScreen
			// sets depth 0 and selectedIndex returns to 2.
			menuDepth--;
			ShowWindow(screenId / 10);
			// On return to the top menu, MenuCanvas's own savedIndex is restored instead of the
			// depth slots.
			if (screenId == 1) {
				System.out.println(" mainmenu.mainmenuIndex in cmd back === "+menu.savedIndex);
				menu.selectedIndex = menu.savedIndex; 
				return;
			} 
			if (menuDepth == 0) {
				menu.selectedIndex = savedIndex0;
			}
			if (menuDepth == 1) {
				menu.selectedIndex = savedIndex1;
			}
			if (menuDepth == 2) {
				menu.selectedIndex = savedIndex2;
			}
			if (menuDepth == 3) {
				menu.selectedIndex = savedIndex3;
				return;
			}
		} 
		else if (c == exitCommand) {
			// Only sets exitRequested; nothing else is done here.
			exitRequested = true;
		}
	}


	/**
	 * Reads the resource twice: getLength counts its bytes, then a second stream fills an array of
	 * exactly that size. Read errors are swallowed, so the array may be left partly filled.
	 */
	public byte[] readFromFile(String fileName) 
	{

		int length = getLength(fileName);
		byte data[] = new byte [length];
		DataInputStream dis = new DataInputStream( getClass().getResourceAsStream(fileName));

		try 
		{
			dis.readFully(data);
			dis.close();

		} catch (Exception e) 
		{
		}

		return data;
	}
	/**
	 * Counts bytes one read at a time to end of stream; any exception ends the count at the bytes
	 * read so far.
	 */
	public int getLength(String fileName)
	{
		int counter = 0;
		DataInputStream dis = new DataInputStream( getClass().getResourceAsStream(fileName ));
		try 
		{
			while(  dis.read() != -1 )
			{
				counter++;
			}
			dis.close();

		} catch (Exception e) 
		{
		}
		return counter;
	}
	public void playSound(int soundID)
	{
	}    
	public void stopSound(int soundID)
	{
	}
	protected void pauseApp()
	{
		// Until VservManager.startMainApp is true, pause events are ignored.
		if(VservManager.startMainApp!=true)
		{
			return;
		}
		pauseMainApp();

	}
	protected void destroyApp(boolean unconditional) 
	{ 
		destroyMainApp(unconditional);
	}

	/**
	 * Creates the commands, display, settings, font, splash and pause screens, then the menu and
	 * content canvases, and ends by showing the splash; the canvases need the settings and font
	 * made earlier.
	 */
	public void constructorMainApp()
	{
		paramFlag = false;
		okCommand = new Command("Ok", Command.OK, 2);
		backCommand = new Command("Back", Command.CANCEL, 1);
		exitCommand = new Command("Exit", Command.CANCEL, 2);
		selectCommand = new Command("Select", Command.OK, 1);
		endCommand = new Command("End", Command.EXIT, 0);
		contentCanvas = null;
		// soft key codes
		leftKeyCode = -6;
		rightKeyCode = -7;
		menuDepth = 0;

		display = Display.getDisplay(this);
		param = new SettingsStore(this);

		FontRenderer.loadFont();
		splashScreen = new SplashCanvas(this);
		pauseScreen = new PauseScreen(this);
		try 
		{
			// Record store "Boy" must hold at least 3 records. With fewer, defaults are set (hints
			// on, tips off, sound and vibration on) and written by saveSettings after the store is
			// closed.
			RecordStore rs = RecordStore.openRecordStore("Boy", true);
			if (rs.getNumRecords() < 3) {                
				rs.closeRecordStore();
				param.hintsOn = true;
				param.tipsOn = false;
				param.soundOff = param.vibrationOff = false;
				param.saveSettings();

			} else {
				// Records 1 and 2 hold one flag byte each, where 1 means sound or vibration on and
				// any other value off. Record 3 holds score as an int, then tipsOn and hintsOn as
				// booleans, read in that order.
				byte[] data = rs.getRecord(1);
				if (data[0] == 1) {param.soundOff = false;
				} else {param.soundOff = true;
				}

				data = rs.getRecord(2);
				if (data[0] == 1) {param.vibrationOff = false;
				} else {param.vibrationOff = true;
				}

				data = rs.getRecord(3);
				DataInputStream dis = null;
				try {
					dis = new DataInputStream(new ByteArrayInputStream(data));
					param.score = dis.readInt();
					param.tipsOn = dis.readBoolean();
					param.hintsOn = dis.readBoolean();
					System.out.println("in expand to var main aaya ============ ");
				} catch (Exception e1) {
				} finally {
					try {
						dis.close();
					} catch (Exception er) {
					}
				}

				rs.closeRecordStore();

			}
		} catch (Exception e) 
		{
		}

		// The menu gets Select and the content canvas gets OK; ContentCanvas files the OK type as
		// its primary command, fired by the right soft key on a page's first image.
		menu = new MenuCanvas("Menu", this);
		menu.setCommandListener(this);     
		menu.addCommand(selectCommand);

		contentCanvas = new ContentCanvas(this);
		contentCanvas.setCommandListener(this);
		contentCanvas.addCommand(okCommand);
		// Shows the splash screen and sets screenId to 0.
		ShowWindow(0);
	}
    /**
     * To start the application 
     */
	protected void startApp() {

		// Once the start sequence has set VservManager.startMainApp, later calls only run the
		// empty startMainApp.
		if (VservManager.startMainApp == true) {
			startMainApp();
			return;
		}

		// The static flag stops a second call from launching the start sequence again.
		if (FitnessZone.isStartInstanceRunning) {
			return;
		}
		FitnessZone.isStartInstanceRunning = true;
		FitnessZone.configHashTable = new Hashtable();

		FitnessZone.configHashTable.put("proceedTime", "10");
		FitnessZone.configHashTable.put("exitLabel", "Exit");
		FitnessZone.configHashTable.put("staticAdTemplate", "staticAd_start.txt");

		FitnessZone.configHashTable.put("adTitle", "Advt");
		FitnessZone.configHashTable.put("staticAdResource",
		"Your_Resource_Name.Extention");
		FitnessZone.configHashTable.put("showAt", "both");

		FitnessZone.configHashTable.put("viewMandatoryMessage",
		"Data Connection Unavailable");
		FitnessZone.configHashTable.put("cancelLabel", "Cancel");

		FitnessZone.configHashTable.put("viewMandatory", "true");
		FitnessZone.configHashTable.put("zoneId", "YOUR_ZONE_ID");
		FitnessZone.configHashTable.put("viewMandatoryHelpLabel", "Help");
		FitnessZone.configHashTable.put("showAds", "true");
		FitnessZone.configHashTable.put("viewMandatoryRetryLabel", "Retry");

		FitnessZone.configHashTable.put("fetchDataMessage", "Fetching Data");
		FitnessZone.configHashTable.put("staticAdPosition", "0");

		FitnessZone.configHashTable.put("viewMandatoryExitLabel", "Exit");
		FitnessZone.configHashTable.put("skipLabel", "Skip Ad");
		FitnessZone.configHashTable.put("staticAdOnlyOnFailure", "false");
		FitnessZone.configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");


		VservManager vservManager = new VservManager(FitnessZone.this,
				FitnessZone.configHashTable);
		// The table goes to VservManager.showAtStart; this method builds no screen itself.
		vservManager.showAtStart();
	}
}
