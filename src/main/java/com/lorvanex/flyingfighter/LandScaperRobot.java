/*
 * Spawns scenery columns and attacking objects into a scrolling 3D world as a Z position advances.
 * Each frame, updatePosition moves zPos_ and counts down a delay. When the delay runs out, it runs
 * the next scripted command from gameAnimation_, which either toggles random planting or spawns
 * fighters, formations and asteroids 200 cells below the player's Z cell. Positions are worked out
 * in grid cells of cellSize_ and converted to world units on placement. New objects are taken from
 * Pool when it has one; otherwise they are created up to a cap and appended to the three shared
 * Vectors the caller passes in.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.j2se.Log;
import com.lorvanex.j2se.Vector;
import com.lorvanex.polygonintersection.Vector3D;
import com.lorvanex.polygonintersection.fastcollision.CollisionBox;
import com.lorvanex.util.ExceptionsUtil;
import com.lorvanex.util.Pool;
import com.lorvanex.util.Random;

public class LandScaperRobot {
	public final static int MAXIMUM_ATTACKERS=20;
	public final static int MAXIMUM_PLANTS=20;
	public final static double Z_VELOCITY=350;
	
	private static int MINIMUM_Z_DIFFERENCE=5;
	private static int MAXIMUM_Z_DIFFERENCE=15;
	private static int MINIMUM_ATTACKER_Z_DIFFERENCE=50;
	private static int MAXIMUM_ATTACKER_Z_DIFFERENCE=100;
	
	public final Random random_=new Random();
	public int lastPlantZIndex_=0;
	public int lastAttackerZIndex_=0;
	/**
	 * Width of one grid cell, a third of the tree width. An index times this gives world units,
	 * and a position divided by it and truncated gives an index.
	 */
	float cellSize_=(float)Game3DWorldBuilder.TREE_DIMENSIONS.X/3;
	public GameAnimation gameAnimation_=new GameAnimation();
	/**
	 * Number of cells the Z index must fall below lastPlantZIndex_ before the next random plant.
	 * It is redrawn from the MINIMUM/MAXIMUM_Z_DIFFERENCE bounds after each plant.
	 */
	private long plantDifferenceZIndex_=10;
	private long attackerDifferenceZIndex_=50;
	public boolean created_=false;
	
	/**
	 * Milliseconds left before the next scripted command may run. It counts down only on frames
	 * where no command runs.
	 */
	private long commandDelayMilli_=0;
	boolean plantPlants_=false;
	boolean plantAttackers_=false;
	/**
	 * attackers_ and numberPlants_ count objects ever created, not active ones, so reuse from the
	 * pool never raises them and the caps bound total allocations.
	 */
	private int attackers_=0;
	private int numberPlants_=0;
	/**
	 * Raised on every successful spawn and lowered in deactivatePlant.
	 */
	public int activeAttackers_;
	
	private double zPos_;
	private double yPos_;
	private double zVelocity_;
	private double xRoadWidth_;
	
	public LandScaperRobot(double yPos,double zPos, double xRoadWidth, double zVelocity){
		zPos_=zPos;
		yPos_=yPos;
		zVelocity_=zVelocity;
		xRoadWidth_=xRoadWidth;
	}
	
	/**
	 * Resetting both last indices to 0 makes the next distance check measure from cell 0, not from
	 * the new position. Moving to cell -40 with a gap of 10 therefore plants on the next planting
	 * call.
	 */
	public void setZPos(double zPos){
		lastPlantZIndex_=0;
		lastAttackerZIndex_=0;
		zPos_=zPos;
	}
	
	/**
	 * The column stays in the shared Vectors, which lets the plant and spawn methods reuse it from
	 * the pool without adding it again. activeAttackers_ drops only for AnimatedColumn objects
	 * that Pool.add reports it took.
	 */
	public void deactivatePlant(Column plant) throws Exception{
		plant.setIsActive(false);
		boolean wasAdded=Pool.add(plant);
		if(plant instanceof AnimatedColumn){
			if(wasAdded){
				activeAttackers_--;
			}
		}
	}
	
	/**
	 * Returns true only when the current command is 17, and leaves the command index unchanged in
	 * that case. Every other frame returns false.
	 */
	public boolean updatePosition(double deltaTimeMilli, Vector boxPolygons, Vector columns, Vector drawableObjects, CollisionBox player) throws Exception{
		// zVelocity_ is per second and the delta is in milliseconds, so a velocity of 350 over 16
		// ms moves zPos_ by 5.6.
		zPos_+=zVelocity_*deltaTimeMilli/1000;
		int zIndex=getCurrentZIndex();
		if(commandDelayMilli_<=0){
			Command command=gameAnimation_.getCurrentCommandId();
			//17 ends the level, -1 means there is no command to run
			if(command.commandId_==17){
				return true;
			}else if(command.commandId_!=-1){
				executeCommand(command,player,boxPolygons,columns,drawableObjects);
				gameAnimation_.incrementCommandIndex();
				// The delay is read after incrementing, so it belongs to the next command and
				// starts counting down on the following frame.
				commandDelayMilli_=gameAnimation_.getCurrentCommandDelay();
			}
		}else{
			commandDelayMilli_-=deltaTimeMilli;
		}
		// Runs on every frame between command 2 switching planting on and command 3 switching it
		// off; the overload decides by distance whether anything is placed.
		if(plantPlants_){
			plant(player.x_,zIndex,boxPolygons,columns,drawableObjects);
		}
		return false;
	}
	
	/**
	 * Maps command ids to spawn actions around the player's current cell. Index-based spawns use
	 * the player's Z cell minus 200, while 28 and 30 take X and Y in world units from the command
	 * and derive only Z from the player. Ids 15, 16 and 21 place tree-sized columns of types 5, 1
	 * and 7.
	 */
	public void executeCommand(Command command,CollisionBox player,Vector boxPolygons,Vector columns, Vector drawableObjects) throws Exception{
			int zIndex=getCurrentZIndex();
			int playerXIndex=(int)(player.x_/cellSize_);
			int playerYIndex=(int)(player.y_/cellSize_);
			int playerZIndex=(int)(player.z_/cellSize_);
			int i=getGausianXIndex()+playerXIndex;
			
			// Spawn offset in cells subtracted from the player's Z cell. Cases 28 and 30 multiply
			// it by cellSize_ because they work in world coordinates.
			int j=200;
			
			switch(command.commandId_){
				case 2:
					plantPlants_=true;
					break;
				case 3:
					plantPlants_=false;
					break;
				case 4:
					plantAttackers_=true;
					break;
				case 5:
					plantAttackers_=false;
					break;
				case 11:
					//nothing
					break;
				case 12:
					createStraightLineFighterIndex(playerXIndex,playerYIndex,playerZIndex-j,boxPolygons,columns,drawableObjects,
							0.175f);
					break;
				case 13:
					createStraightLineSquadronOf3Flights(playerXIndex,playerYIndex,playerZIndex-j,boxPolygons,columns,
							drawableObjects, 0.175f);
					break;
				case 14:
					createStraightLineFlightOf3Fighters(playerXIndex,playerYIndex,playerZIndex-j,boxPolygons,columns,
							drawableObjects,0.175f);
					break;
				case 15:
					plant(playerXIndex,zIndex-j,boxPolygons,columns,drawableObjects,Game3DWorldBuilder.TREE_DIMENSIONS,5);
					break;
				case 16:
					plant(playerXIndex,zIndex-j,boxPolygons,columns,drawableObjects,Game3DWorldBuilder.TREE_DIMENSIONS,1);
					break;
				case 20:
					createStraightLineAsteroid(playerXIndex-10,playerYIndex+30,playerZIndex-j,boxPolygons,columns,drawableObjects);
					break;
				case 21:
					plant(playerXIndex,zIndex-j,boxPolygons,columns,drawableObjects,Game3DWorldBuilder.TREE_DIMENSIONS,7);
					break;
				case 28:
					createStraightLineFighterActualPos((float)command.x_,(float)command.y_,playerZIndex*cellSize_-j*cellSize_,
							boxPolygons,columns,drawableObjects,0.175f);
					break;
				case 29:
					createStraightLineLeftTurnFighterIndex(playerXIndex,playerYIndex,playerZIndex-j,boxPolygons,columns,drawableObjects,0.175f);
					break;
				case 30:
					createStraightLineWithTurnFighterActualPos((float)command.x_,(float)command.y_,playerZIndex*cellSize_-j*cellSize_,
							boxPolygons,columns,drawableObjects,0.175f,
							command.xND_,command.yND_,command.zND_);
					break;
				case 31:
					createStraightLineRightTurnFighterIndex(playerXIndex,playerYIndex,playerZIndex-j,boxPolygons,columns,drawableObjects,0.175f);
					break;
				case 32:
					createStraightLineUpTurnFighterIndex(playerXIndex,playerYIndex,playerZIndex-j,boxPolygons,columns,drawableObjects,0.175f);
					break;
					
				// Negative ids are ignored silently, but a non-negative id without a case throws
				// and ends the frame's update.
				default:
					if(command.commandId_>=0){
						throw new Exception("CommandId="+command.commandId_+" not recognized.");
					}
					break;
			}	
	}
	
	/**
	 * Plants only when zIndex has fallen at least plantDifferenceZIndex_ cells below
	 * lastPlantZIndex_. From a last index of 0 with a gap of 10, zIndex -10 plants and -9 does
	 * not; while zIndex rises, nothing is planted.
	 */
	public void plant(double playerXPosition, int zIndex, Vector boxPolygons, Vector columns, Vector drawableObjects) throws Exception{
		if(zIndex!=lastPlantZIndex_){
			if(lastPlantZIndex_-zIndex>=plantDifferenceZIndex_){
				plantDifferenceZIndex_=random_.random(MINIMUM_Z_DIFFERENCE,MAXIMUM_Z_DIFFERENCE);
				lastPlantZIndex_=zIndex;
				int playerXIndex=(int)(playerXPosition/cellSize_);
				int i=getGausianXIndex()+playerXIndex;
				// Draws a value with bounds 1 and 3, then maps 1, 2 and 3 to tree type 1, roman
				// column type 5 and asteroid-sized type 6. Any other value plants nothing.
				long x=random_.random(1L, 3L);
				if(x==1L){
					plant(i,zIndex,Game3DWorldBuilder.TREE_DIMENSIONS,1,boxPolygons,columns,drawableObjects);
				}else if(x==2L){
					plant(i,zIndex,Game3DWorldBuilder.ROMAN_COLUMN_DIMENSIONS,5,boxPolygons,columns,drawableObjects);
				}else if(x==3L){
					plant(i,zIndex,Game3DWorldBuilder.ASTEROID_DIMENSIONS,6,boxPolygons,columns,drawableObjects);
				}
			}
		}
	}
	
	/**
	 * Plants unconditionally but records zIndex as lastPlantZIndex_, so distance-based planting
	 * measures its next gap from this scripted plant. The X cell is spread around playerXIndex by
	 * getGausianXIndex.
	 */
	public void plant(int playerXIndex, int zIndex, Vector boxPolygons, Vector columns, Vector drawableObjects, Vector3D dimensions,int type) throws Exception{
		lastPlantZIndex_=zIndex;
		int i=getGausianXIndex()+playerXIndex;
		plant(i,zIndex,dimensions,type,boxPolygons,columns,drawableObjects);
	}
	
	//Advances the plant and attacker counters and draws the random values, but places nothing.
	public void updatePositionOld(double deltaTimeMilli, Vector boxPolygons, Vector columns, Vector drawableObjects,float playerXPosition,float playerZPosition) throws Exception{
		zPos_+=zVelocity_*deltaTimeMilli/1000;
		int zIndex=getCurrentZIndex();
		
		if(zIndex!=lastPlantZIndex_){
			if(lastPlantZIndex_-zIndex>=plantDifferenceZIndex_){
				plantDifferenceZIndex_=random_.random(MINIMUM_Z_DIFFERENCE,MAXIMUM_Z_DIFFERENCE);
				lastPlantZIndex_=zIndex;
				int playerXIndex=(int)(playerXPosition/cellSize_);
				int i=getGausianXIndex()+playerXIndex;
				
				random_.random(1L, 2L);
			}
		}
		if(zIndex!=lastAttackerZIndex_){
			if(lastAttackerZIndex_-zIndex>=attackerDifferenceZIndex_){
				attackerDifferenceZIndex_=random_.random(MINIMUM_ATTACKER_Z_DIFFERENCE,MAXIMUM_ATTACKER_Z_DIFFERENCE);
				lastAttackerZIndex_=zIndex;
				int playerXIndex=(int)(playerXPosition/cellSize_);
				int playerZIndex=(int)(playerZPosition/cellSize_);
				int i=getGausianXIndex()+playerXIndex;
				random_.random(1L,4L);
				if(activeAttackers_>1){
				}
			}
		}
	}
	
	public int getNumberPlants(){
		return numberPlants_;
	}
	
	
	/**
	 * Reuses a Column from the pool when there is one. Only a new column is added to the three
	 * Vectors, so a reused one must already be in them. Once MAXIMUM_PLANTS columns exist and the
	 * pool is empty, the call returns without planting.
	 */
	public void plant(int xIndex, int zIndex, Vector3D dimension, int type, Vector boxPolygons, Vector columns, Vector drawableObjects) throws Exception{
		Column column=(Column)Pool.remove(Column.class,4098);
		if(column==null){
			if(numberPlants_>=MAXIMUM_PLANTS){
				return;
			}
			numberPlants_++;
			column=new Column();
			boxPolygons.add(column);
			columns.add(column);
			drawableObjects.add(column);
		}
		
		column.setIsActive(true);
		column.setType(type);
		column.x_=xIndex*cellSize_;
		// Raises the column by half its height above yPos_.
		column.y_=(float)(yPos_+dimension.Y/2);
		column.z_=zIndex*cellSize_;
		
		
		column.setXLength((float)dimension.X);
		column.setYLength((float)dimension.Y);
		column.setZLength((float)dimension.Z);
	}
	
	/**
	 * The leader goes at (x, z), with wingmen 6 cells to each side and 6 cells further down in Z:
	 * from (0, -200) the wingmen go to (-6, -206) and (6, -206). A fighter refused by the attacker
	 * cap is skipped silently.
	 */
	public void createStraightLineFlightOf3Fighters(int xIndex, int yIndex, int zIndex, Vector boxPolygons, Vector columns,
			Vector drawableObjects,float paremtrizedVelocity) throws Exception{
		int deltaXIndex=6;
		int deltaZIndex=6;
		createStraightLineFighterIndex(xIndex,yIndex,zIndex,boxPolygons,columns,drawableObjects,paremtrizedVelocity);
		createStraightLineFighterIndex(xIndex-deltaXIndex,yIndex,zIndex-deltaZIndex,boxPolygons,columns,drawableObjects,paremtrizedVelocity);
		createStraightLineFighterIndex(xIndex+deltaXIndex,yIndex,zIndex-deltaZIndex,boxPolygons,columns,drawableObjects,paremtrizedVelocity);
	}
	
	/**
	 * Nine fighters as three flights. The outer flights are offset by 12 cells, twice the flight
	 * spacing, so the flight centres are (0, -200), (-12, -212) and (12, -212).
	 */
	public void createStraightLineSquadronOf3Flights(int xIndex, int yIndex, int zIndex, Vector boxPolygons, Vector columns,
			Vector drawableObjects,float paremtrizedVelocity) throws Exception{
		int deltaXIndex=12;//2*Flight-delta
		int deltaZIndex=12;//2*Flight-delta
		createStraightLineFlightOf3Fighters(xIndex,yIndex,zIndex,boxPolygons,columns,drawableObjects,paremtrizedVelocity);
		createStraightLineFlightOf3Fighters(xIndex-deltaXIndex,yIndex,zIndex-deltaZIndex,boxPolygons,columns,drawableObjects,paremtrizedVelocity);
		createStraightLineFlightOf3Fighters(xIndex+deltaXIndex,yIndex,zIndex-deltaZIndex,boxPolygons,columns,drawableObjects,paremtrizedVelocity);
	}
	
	/**
	 * Converts cell indices to world units. A Y cell of 1 or below is replaced by 3, so yIndex 0
	 * becomes 3 while yIndex 5 stays 5.
	 */
	public StraightLineFighter createStraightLineFighterIndex(int xIndex,int yIndex,int zIndex,Vector boxPolygons, Vector columns, Vector drawableObjects,float paremtrizedVelocity) throws Exception{
		int i=(yIndex<=1)?3:yIndex;
		return createStraightLineFighterActualPos(xIndex*cellSize_,i*cellSize_,zIndex*cellSize_,boxPolygons,columns,drawableObjects,
				paremtrizedVelocity);
	}
	
	/**
	 * Same conversion, with a turn direction of (-1, 0, 0). The right and up variants below differ
	 * only in that direction, (1, 0, 0) and (0, 0.5, 0).
	 */
	public StraightLineWithTurnFighter createStraightLineLeftTurnFighterIndex(int xIndex,int yIndex,int zIndex,Vector boxPolygons, Vector columns, Vector drawableObjects,float paremtrizedVelocity) throws Exception{
		int i=(yIndex<=1)?3:yIndex;
		return createStraightLineWithTurnFighterActualPos(xIndex*cellSize_,i*cellSize_,zIndex*cellSize_,boxPolygons,columns,drawableObjects,
				paremtrizedVelocity,-1.0,0.0,0.0);
	}
	
	public StraightLineWithTurnFighter createStraightLineRightTurnFighterIndex(int xIndex,int yIndex,int zIndex,Vector boxPolygons, Vector columns, Vector drawableObjects,float paremtrizedVelocity) throws Exception{
		int i=(yIndex<=1)?3:yIndex;
		return createStraightLineWithTurnFighterActualPos(xIndex*cellSize_,i*cellSize_,zIndex*cellSize_,boxPolygons,columns,drawableObjects,
				paremtrizedVelocity,1.0,0.0,0.0);
	}
	
	public StraightLineWithTurnFighter createStraightLineUpTurnFighterIndex(int xIndex,int yIndex,int zIndex,Vector boxPolygons, Vector columns, Vector drawableObjects,float paremtrizedVelocity) throws Exception{
		int i=(yIndex<=1)?3:yIndex;
		return createStraightLineWithTurnFighterActualPos(xIndex*cellSize_,i*cellSize_,zIndex*cellSize_,boxPolygons,columns,drawableObjects,
				paremtrizedVelocity,0.0,0.5,0.0);
	}
	
	
	/**
	 * attackers_ is shared by both fighter kinds and asteroids, so MAXIMUM_ATTACKERS caps their
	 * combined allocations. When the cap is reached and the pool is empty, this returns null,
	 * which executeCommand ignores.
	 */
	public StraightLineFighter createStraightLineFighterActualPos(float xPos,float yPos,float zPos,Vector boxPolygons, Vector columns,
			Vector drawableObjects,float paremtrizedVelocity)	throws Exception{
		StraightLineFighter column=(StraightLineFighter)Pool.remove(StraightLineFighter.class,8887);
		if(column==null){
			if(attackers_>=MAXIMUM_ATTACKERS){
				return null;
			}
			attackers_++;
			column=new StraightLineFighter();
			boxPolygons.add(column);
			columns.add(column);
			drawableObjects.add(column);
		}
		column.default3DModelDirection_.X=0.0;
		column.default3DModelDirection_.Y=0.0;
		column.default3DModelDirection_.Z=-1f;
		
		
		column.setInitialPosition(xPos,yPos,zPos);
		column.setXLength((float)Game3DWorldBuilder.PLAYER_DIMENSIONS.X);
		column.setYLength((float)Game3DWorldBuilder.PLAYER_DIMENSIONS.Y);
		column.setZLength((float)Game3DWorldBuilder.PLAYER_DIMENSIONS.Z);
		
		
		column.velocity_.X=0.0;
		column.velocity_.Y=0.0;
		column.velocity_.Z=350.0;
		
		column.nextLevel_=false;
		column.setIsActive(true);
		
		activeAttackers_++;
		
		return column;
	}
	
	
	public StraightLineWithTurnFighter createStraightLineWithTurnFighterActualPos(float xPos,float yPos,float zPos,Vector boxPolygons, Vector columns,
			Vector drawableObjects,float paremtrizedVelocity, double xND,double yND,double zND)	throws Exception{
		Log.printDebugMsg("***************createStraightLineWithTurnFighterActualPos*************");
		// A turn fighter taken from the pool is reset before reuse, and it takes its newDirection_
		// from the arguments on every call.
		StraightLineWithTurnFighter column=(StraightLineWithTurnFighter)Pool.remove(StraightLineWithTurnFighter.class,44456);
		if(column!=null){
			column.reset();
		}else{
			if(attackers_>=MAXIMUM_ATTACKERS){
				return null;
			}
			attackers_++;
			column=new StraightLineWithTurnFighter();
			boxPolygons.add(column);
			columns.add(column);
			drawableObjects.add(column);
		}
		column.default3DModelDirection_.X=0.0;
		column.default3DModelDirection_.Y=0.0;
		column.default3DModelDirection_.Z=-1f;
		
		column.newDirection_.X=xND;
		column.newDirection_.Y=yND;
		column.newDirection_.Z=zND;
		
		
		column.setInitialPosition(xPos,yPos,zPos);
		column.setXLength((float)Game3DWorldBuilder.PLAYER_DIMENSIONS.X);
		column.setYLength((float)Game3DWorldBuilder.PLAYER_DIMENSIONS.Y);
		column.setZLength((float)Game3DWorldBuilder.PLAYER_DIMENSIONS.Z);
		
		
		column.velocity_.X=0.0;
		column.velocity_.Y=0.0;
		column.velocity_.Z=350.0;
		
		column.nextLevel_=false;
		column.setIsActive(true);
		
		activeAttackers_++;
		
		return column;
	}
	
	
	/**
	 * Sets velocity (70, -140, 0), so the asteroid moves sideways and downward rather than along
	 * Z. yDiactivation_ is the default height minus the asteroid's height.
	 */
	public StraightLineAsteroid createStraightLineAsteroid(int xIndex,int yIndex,int zIndex,Vector boxPolygons, Vector columns, Vector drawableObjects) throws Exception{
		StraightLineAsteroid column=(StraightLineAsteroid)Pool.remove(StraightLineAsteroid.class,1123);
		if(column==null){
			if(attackers_>=MAXIMUM_ATTACKERS){
				return null;
			}
			attackers_++;
			column=new StraightLineAsteroid();
			boxPolygons.add(column);
			columns.add(column);
			drawableObjects.add(column);
		}
		column.default3DModelDirection_.X=0.0;
		column.default3DModelDirection_.Y=0.0;
		column.default3DModelDirection_.Z=-1f;
		int i=(yIndex<=1)?3:yIndex;
		column.setInitialPosition(xIndex*cellSize_,i*cellSize_,zIndex*cellSize_);
		
		float xDim=(float)Game3DWorldBuilder.ASTEROID_DIMENSIONS.X;
		float yDim=(float)Game3DWorldBuilder.ASTEROID_DIMENSIONS.Y;
		float zDim=(float)Game3DWorldBuilder.ASTEROID_DIMENSIONS.Z;
		column.setXLength(xDim);
		column.setYLength(yDim);
		column.setZLength(zDim);
		
		column.yDiactivation_=(float)(Game3DWorldBuilder.DEFAULT_Y_HEIGHT_-Game3DWorldBuilder.ASTEROID_DIMENSIONS.Y);
		
		column.velocity_.X=70.0;
		column.velocity_.Y=-140.0;
		column.velocity_.Z=0.0;
		column.nextLevel_=false;
		column.setIsActive(true);
		
		activeAttackers_++;
		
		return column;
	}
	
	/**
	 * The cast truncates toward zero, so with 5-unit cells a zPos_ of -12 gives index -2 and 12
	 * gives 2.
	 */
	public int getCurrentZIndex(){
		int zIndex=(int)(zPos_/cellSize_);
		return zIndex;
	}
	
	/**
	 * Uniform cell offset centred on the road. With 20 cells the draw uses bounds 0 and 19, then
	 * 10 is subtracted.
	 */
	public int getRandomXIndex() throws Exception{
		int numberXCells=(int)(xRoadWidth_/cellSize_);
		int x=(int)random_.random(0,numberXCells-1);
		int value=x-(numberXCells/2);
		return value;
	}
	
	/**
	 * Example: a 100-unit road with 5-unit cells has 20 cells. A draw of 50 falls in the 40-to-60
	 * band, cells 8 to 12, which shift by 10 to offsets -2 to 2, so once added to the player's X
	 * cell most objects land near it.
	 */
	public int getGausianXIndex() throws Exception{
		//picks one of five road bands with 5/20/50/20/5 percent weights, then a cell inside it
		float x=random_.random(0,100);
		double firstXPosition;
		double secondXPosition;
		
		int numberXCells=(int)(xRoadWidth_/cellSize_);
		if((x>=0)&&(x<5)){
			firstXPosition=0;
			secondXPosition=xRoadWidth_*0.2f;
		}else if((x>=5)&&(x<25)){
			firstXPosition=xRoadWidth_*0.2f;
			secondXPosition=xRoadWidth_*0.4f;
		}else if((x>=25)&&(x<75)){
			firstXPosition=xRoadWidth_*0.4f;
			secondXPosition=xRoadWidth_*0.6f;
		}else if((x>=75)&&(x<95)){
			firstXPosition=xRoadWidth_*0.6f;
			secondXPosition=xRoadWidth_*0.8f;
		}else if((x>=95)&&(x<=100)){
			firstXPosition=xRoadWidth_*0.8f;
			secondXPosition=xRoadWidth_;
		}else{
			ExceptionsUtil.throwDebugException("Should not have reached this line of code.");
			int value=getRandomXIndex();
			return value;
		}
		
		int gausianXIndex;
		gausianXIndex=(int)(firstXPosition/cellSize_);
		int x2=(int)(secondXPosition/cellSize_);
		gausianXIndex=(int)random_.random(gausianXIndex,x2);
		
		int value=gausianXIndex-(numberXCells/2);
		return value;
	}
}
