/*
 * Runs the 5×5 number-merging board: it builds pooled blocks, slides them in, and turns taps into
 * selections and merges. A first tap on a block with an equal-numbered neighbour flood-fills that
 * connected group and marks it checked. A second tap on any member raises that block's number,
 * slides the rest onto it, removes them, and scores after a short delay. The gameState field is
 * shared by the click listener, the action runnables and update, and it gates everything: clearing
 * sets CLEAR, update then refills the board and returns to RUNNING, and each frame it tests for
 * game over or a win. Two props reorder the whole board by number or let one block be deleted.
 */
package com.meldatro.stuido.game.numberclear.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.meldatro.stuido.game.numberclear.assets.AssetsInterface;
import com.meldatro.stuido.game.numberclear.assets.ResolutionHelper;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.contants.GameConfig;
import com.meldatro.stuido.game.numberclear.screens.GameScreen;
import com.meldatro.stuido.game.numberclear.systems.ScoreSystem;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;
import com.meldatro.stuido.game.numberclear.utils.LeLog;
import com.meldatro.stuido.game.numberclear.utils.UtilsActions;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.after;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * 网格，main of core
 */
public class Grid {
    /**
     * Grid is RowNum by RowNum. propSpecialSkill and addInputActions use the literal 25 and cell
     * [2][2], so those must change together with this value.
     */
    private static int RowNum = 5;//行列数
    /**
     * Outer index is column x and inner index is row y, each holding RowNum actors; neighbour
     * lookups index by each Block's stored position, so a block's list index and its position y
     * must agree.
     */
    private List<List<BlockActor>> blockLists;//总网格列表
    /**
     * Only getMaxNumber raises this value and nothing lowers it; it is passed to reset as the
     * bound for refilled blocks and compared with 14 for the win.
     */
    private int maxNumber;//最大数字
    /**
     * Set on every tap; clearMatches slides the cleared blocks to this block's position.
     */
    private BlockActor currentBlock;//当前点击的方格
    /**
     * The block merged last time, which showEffect compares with the current one to grade a
     * streak.
     */
    private BlockActor preBlock;
    /**
     * The selected group, filled by getAllMatches and emptied by recoverMatchesState or
     * clearMatches; a tap on a member merges instead of reselecting.
     */
    private HashSet<BlockActor> matches;//当点击blockActor，匹配的icon
    private EffectBlock effectBlock;
    private EffectEncourage effectEncourage;
    private GameState gameState = GameState.IN;//布局状态
    private GameStyle gameStyle = GameStyle.FLOWDOWN;//游戏模式
    private Group parent;
    private GameScreen gameScreen;
    /**
     * Raised only together with a switch to GAMEOVER or SUCCESS, and lowered by update before it
     * acts.
     */
    private boolean finishFlag = false;//结束游戏标识，防止多次加入Action
    private boolean reachedSuccess = false;
    /**
     * Count of consecutive qualifying merges: 0 gives the lowest praise, and 4 or more gives the
     * highest.
     */
    private int encourage = 0;//鼓励

    //Tools
    private List<BlockActor> blocks = new LinkedList<BlockActor>();
    private Pool<BlockActor> blockActorPool;
    private Pool<Block> blockPool;
    /**
     * Returns -1 only when o1 is NORMAL and o2 is CLEAR, otherwise 1, so a column sort ranks
     * surviving blocks ahead of cleared ones.
     */
    private Comparator<BlockActor> comparatorState = new Comparator<BlockActor>() {
        @Override
        public int compare(BlockActor o1, BlockActor o2) {
            if (o1.getState() == BlockActor.BLOCK_STATE.NORMAL && o2.getState() == BlockActor.BLOCK_STATE.CLEAR)
                return -1;
            else
                return 1;
        }
    };

    /**
     * Descending by number, so after a sort the highest number comes first.
     */
    private Comparator<BlockActor> comparatorNumber = new Comparator<BlockActor>() {
        @Override
        public int compare(BlockActor o1, BlockActor o2) {
            if (o1.getBlock().getNum() > o2.getBlock().getNum())
                return -1;
            else if (o1.getBlock().getNum() == o2.getBlock().getNum())
                return 0;
            else
                return 1;
        }
    };



    //Listener
    private BlockClickListener blockClickListener = new BlockClickListener();

    //CONFIG
    float moveLeftDelay = 0f;
    /**
     * moveLeftDelay and moveToDelay grow by one step per block inside propSpecialSkill, staggering
     * the blocks, and are reset to 0 when the prop ends.
     */
    float moveToDelay = 0f;
    final float duration = 0.05f;
    float delayDistance = duration;
    /**
     * 0.05 × 25 = 1.25, plus 0.5 and 0.3, gives 2.05 s: room for 25 staggered steps after the 0.3
     * s gather.
     */
    float delayAdd = delayDistance * 25 + 0.5f + 0.3f;
    float delayClear = delayDistance * 25 + 0.5f + 0.3f;

    private ResolutionHelper resolutionHelper;
    private AssetsInterface assetsInterface;

    /**
     * Only takes the pools and assets; init must run before update or any tap, because blockLists
     * is built there.
     */
    public Grid(ResolutionHelper resolutionHelper, AssetsInterface assetsInterface) {
        blockActorPool = Pools.get(BlockActor.class);
        blockPool = Pools.get(Block.class);
        matches = new HashSet<BlockActor>();
        this.resolutionHelper = resolutionHelper;
        this.assetsInterface = assetsInterface;
    }

    /**
     * Each column pairs a pooled Block, initialised with its x and y and the normal and checked
     * regions, with a pooled actor. The actor gets the one shared listener and is added to parent.
     * gameState stays IN until addInputActions finishes.
     */
    public void init(Group parent, final GameStyle gameStyle, final GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        TextureAtlas atlasGame = assetsInterface.getTextureAtlas(Constant.AtlasGame);
        TextureAtlas atlasBlock = assetsInterface.getTextureAtlas(Constant.AtlasBlock);
        TextureAtlas effectAtlas = assetsInterface.getTextureAtlas(Constant.AtlasEffect);
        final Array<TextureAtlas.AtlasRegion> blockNormal = atlasBlock.findRegions(Constant.Game_block);
        final Array<TextureAtlas.AtlasRegion> blockChecked = atlasBlock.findRegions(Constant.Game_block_checked);
        this.parent = parent;
        this.gameStyle = gameStyle;
        effectBlock = new EffectBlock(effectAtlas);
        effectEncourage = new EffectEncourage(parent.getStage(), effectAtlas, resolutionHelper);
        // Added before the blocks so that scene2d draws it beneath them.
        setGridBackground(atlasGame);
        //游戏初始化
        blockLists = new LinkedList<List<BlockActor>>();
        for (int x = 0; x < RowNum; x++) {
            List<BlockActor> list = new LinkedList<BlockActor>();
            for (int y = 0; y < RowNum; y++) {
                Block block = blockPool.obtain();
                block.init(blockNormal, blockChecked, x, y);
                BlockActor blockActor = blockActorPool.obtain();
                blockActor.setResolutionHelperAndBlock(resolutionHelper, block, effectBlock);
                blockActor.addListener(blockClickListener);
                parent.addActor(blockActor);
                list.add(blockActor);
            }
            blockLists.add(list);
        }
        addInputActions();
    }

    private void setGridBackground(TextureAtlas atlas) {
        //网格背景
        GirdBackground background = new GirdBackground(resolutionHelper.getPositionMultiplier(), atlas.findRegion(Constant.Game_grid_background));
        parent.addActor(background);
    }

    /**
     * Each actor's position after init is taken as its target. The actor is then parked at (0,
     * TARGET_HEIGHT) and slides back in 0.15 s, with a start 0.025 s later than the actor before
     * it.
     */
    private void addInputActions() {
        float delay = 0f;
        float duration = 0.15f;
        for (List<BlockActor> list : blockLists) {
            for (BlockActor blockActor : list) {
                float toX = blockActor.getX();
                float toY = blockActor.getY();
                blockActor.setPosition(0, GameConfig.TARGET_HEIGHT);
                blockActor.addAction(sequence(delay(delay), moveTo(toX, toY, duration)));
                delay += 0.025f;
            }
        }
        // 25 × 0.025 = 0.625 s, the start time a 26th block would have; taps are accepted from
        // then on.
        parent.getStage().addAction(sequence(delay(25 * 0.025f), Actions.run(new Runnable() {
            @Override
            public void run() {
                gameState = GameState.RUNNING;
            }
        })));
    }


    /**
     * Per-frame state machine: CLEAR triggers a refill, RUNNING is tested for game over, and
     * GAMEOVER and SUCCESS act once each through finishFlag.
     */
    public void update(float delta) {
        LeLog.debug(getClass(), gameState.name());

        if (gameState == GameState.CLEAR) {
            addNewBlocks();
        } else if (gameState == GameState.GAMEOVER) {
            if (finishFlag) {
                finishFlag = false;
                //判断除了false，还有有道具：手术刀、火箭，防止多次加入失败动画
                if (checkIfOver()) {
                    //判断最高分数
                    int maxScore = SettingsSystem.getIntegerPrefValue(Constant.Settings_MAX_SCORE, 0);
                    // The stored best score and the social score are updated only when the current
                    // score beats the stored one.
                    if (gameScreen.scoresNumberActor.getNumber() > maxScore) {
                        SettingsSystem.setIntegerPrefValue(Constant.Settings_MAX_SCORE, gameScreen.scoresNumberActor.getNumber());
                        gameScreen.getGame().socializationSystem.updateScore(gameScreen.scoresNumberActor.getNumber());

                    }

                    gameScreen.getGame().getMusicManager().playGameOverSound();

                    addFailActions();
                } else {
                    // A move is available again, so play resumes.
                    gameState = GameState.RUNNING;
                }
            }
        } else if (gameState == GameState.RUNNING) {
            if (checkIfOver()) {
                gameState = GameState.GAMEOVER;
                finishFlag = true;
            }
        } else if (gameState == GameState.SUCCESS) {
            // finishFlag is raised only on entering SUCCESS, so the win is shown once.
            if (finishFlag) {
                finishFlag = false;
                gameScreen.showGameFinish(true);
            }
        }

        // Checked after the state branches, so SUCCESS is acted on in the next frame. maxNumber
        // changes only in getMaxNumber, so this fires only after that has been called. maxNumber
        // never falls, so reachedSuccess lets the win be entered once.
        if (maxNumber == 14 && !reachedSuccess) {
            reachedSuccess = true;
            gameState = GameState.SUCCESS;
            finishFlag = true;
        }
    }

    /**
     * Each block hops up a third of its height with a swing curve and falls back linearly,
     * staggered by 0.025 s. The result screen follows after 25 × 0.045 = 1.125 s.
     */
    private void addFailActions() {
        float delay = 0f;
        float duration = 0.5f;
        for (List<BlockActor> list : blockLists) {
            for (BlockActor blockActor : list) {
                blockActor.addAction(sequence(delay(delay), moveBy(0, blockActor.getHeight() / 3f, duration, Interpolation.swing), moveBy(0, -blockActor.getHeight() / 3f, duration, Interpolation.linear)));
                delay += 0.025f;
            }
        }
        parent.addAction(sequence(delay(25 * 0.045f), Actions.run(new Runnable() {
            @Override
            public void run() {
                gameScreen.showGameFinish(false);
            }
        })));
    }


    //核心算法
    public void checkPointBlock(BlockActor blockActor) {
        currentBlock = blockActor;
        if (matches.contains(currentBlock)) {
            // Runs before addNum and before the removal, so showEffect sees the old number and the
            // full group size.
            showEffect();

            currentBlock.setShowAnimation(true);
            currentBlock.getBlock().addNum();
            gameScreen.getGame().getMusicManager().playComposeSound(currentBlock.getBlock().getNum());

            // Taken out of matches so that clearMatches does not remove the merged block with the
            // rest.
            currentBlock.setState(BlockActor.BLOCK_STATE.NORMAL);
            matches.remove(currentBlock);
            // Read before clearMatches empties the set. For a group of n blocks, n−1 remain here,
            // so decaySize is n−2 and decaySize+2 is n; a 4-block group scores BaseValue[newNum] ×
            // DecayValue² × 4.
            final int decaySize = matches.size() - 1;
            clearMatches();
            // The runnable keeps the merged block, since a tap within the 0.1 s replaces
            // currentBlock, and reads its number after addNum.
            final BlockActor mergedBlock = currentBlock;
            currentBlock.addAction(sequence(delay(0.1f), run(new Runnable() {
                @Override
                public void run() {
                    double pow = Math.pow(ScoreSystem.DecayValue, decaySize);
                    int number = (int) (ScoreSystem.BaseValue[mergedBlock.getBlock().getNum()] * pow * (decaySize + 2));
                    gameScreen.setScoreNumber(number);
                }
            })));
        } else {
            // Any previous selection goes back to NORMAL before the new block is tested.
            recoverMatchesState();
            if (checkIfMatches(blockActor)) {
                gameScreen.getGame().getMusicManager().playClickSound(blockActor.getBlock().getNum());
                getAllMatches(blockActor);
            } else {
                gameScreen.getGame().getMusicManager().playErrorSound();
                // No equal neighbour: the block shakes by a tenth of its width, with a timing
                // based on two frame deltas.
                blockActor.addAction(UtilsActions.Tremble(blockActor.getWidth() / 10, Gdx.graphics.getDeltaTime() * 2));
            }
        }
    }

    /**
     * Called before the tapped block leaves matches, so 12 counts the tapped block too.
     */
    protected void showEffect() {
        if (matches.size() >= 12) {
            gameScreen.getGame().getMusicManager().playCritSound();
            effectEncourage.showCrash();
        }

        // No praise on the first merge, because preBlock is still null and encourage is left
        // unchanged.
        if (preBlock != null) {
            // For integers, num > prev − 1 means num ≥ prev. With a previous number of 5, a
            // current 5 extends the streak and a 4 resets it; numbers of 3 or less always reset
            // it.
            if (currentBlock.getBlock().getNum() > 3 && currentBlock.getBlock().getNum() > preBlock.getBlock().getNum() - 1) {
                if (encourage == 0) {
                    gameScreen.getGame().getMusicManager().playGoodSound();
                    effectEncourage.showGood();
                } else if (encourage == 1) {
                    gameScreen.getGame().getMusicManager().playGreatSound();
                    effectEncourage.showGreat();
                } else if (encourage == 2) {
                    gameScreen.getGame().getMusicManager().playPerfectSound();
                    effectEncourage.showPerfect();
                } else if (encourage == 3) {
                    gameScreen.getGame().getMusicManager().playAmazingSound();
                    effectEncourage.showAmazing();
                } else if (encourage >= 4) {
                    gameScreen.getGame().getMusicManager().playUnbelieveableSound();
                    effectEncourage.showUnbelievable();
                }
                encourage++;
            } else
                encourage = 0;
        }
        preBlock = currentBlock;
    }

    //计算BlockActor的 Row 坐标 move
    private void calculatelBlocksMoveDown() {
        for (int x = 0; x < blockLists.size(); x++) {
            List<BlockActor> blockList = blockLists.get(x);
            Collections.sort(blockList, comparatorState);
        }
        for (int x = 0; x < blockLists.size(); x++) {
            List<BlockActor> blockList = blockLists.get(x);
            for (int y = 0; y < blockList.size(); y++) {
                if (y != (int) blockList.get(y).getBlock().getPostion().y) {
                    int d = (int) blockList.get(y).getBlock().getPostion().y - y;
                    blockList.get(y).addMoveDownRow(d);
                    blockList.get(y).getBlock().getPostion().y = y;
                }
            }
        }
    }

    /**
     * FLOWDOWN and AUTOADD set a state other than CLEAR straight away, so update does not start
     * the refill again on the next frame.
     */
    private void addNewBlocks() {
        if (gameStyle == GameStyle.FLOWDOWN) {
            gameState = GameState.MOVE;
            calculatelBlocksMoveDown();
            addMoveDownActions();
        } else if (gameStyle == GameStyle.AUTOADD) {
            gameState = GameState.ADD;
            for (int x = 0; x < blockLists.size(); x++) {
                for (int y = 0; y < blockLists.get(x).size(); y++) {
                    BlockActor actor = blockLists.get(x).get(y);
                    if (blockLists.get(x).get(y).getState() == BlockActor.BLOCK_STATE.CLEAR) {
                        if (y == 0) {
                            // Cells are visited from row 0 upward, so the block below has already
                            // been reset when a cell reads it. Row 0 passes maxNumber for both
                            // arguments.
                            actor.reset(x, y, maxNumber, maxNumber);
                        } else {
                            actor.reset(x, y, blockLists.get(x).get(y - 1).getBlock().getNum(), maxNumber);
                        }
                        // clearMatches took the actor off parent, so it is added back.
                        parent.addActor(actor);
                    }
                }
            }
            gameState = GameState.RUNNING;
        }
    }

    private void addMoveDownActions() {
        for (List<BlockActor> list : blockLists) {
            for (BlockActor blockActor : list) {
                blockActor.addMoveAction();
            }
        }

        // The same refill as the AUTOADD branch, but run as the first step of parent's action,
        // once the move actions are queued.
        Action addNewBlock = Actions.run(new Runnable() {
            @Override
            public void run() {
                for (int x = 0; x < blockLists.size(); x++) {
                    for (int y = 0; y < blockLists.get(x).size(); y++) {
                        BlockActor actor = blockLists.get(x).get(y);
                        if (blockLists.get(x).get(y).getState() == BlockActor.BLOCK_STATE.CLEAR) {
                            if (y == 0) {
                                actor.reset(x, y, maxNumber, maxNumber);
                            } else {
                                actor.reset(x, y, blockLists.get(x).get(y - 1).getBlock().getNum(), maxNumber);
                            }
                            parent.addActor(actor);
                        }
                    }
                }
            }
        });

        // Actions.after waits for the other actions on parent to finish before it restores
        // RUNNING.
        Action afterAdd = Actions.after(Actions.run(new Runnable() {
            @Override
            public void run() {
                gameState = GameState.RUNNING;
            }
        }));

        parent.addAction(sequence(addNewBlock, afterAdd));
    }

    /**
     * Returns false as soon as any cell has an equal neighbour or is not NORMAL (selected or
     * mid-clear). Otherwise the game is over unless gameScreen.ifHasFireAction() is true.
     */
    private boolean checkIfOver() {
        boolean isOver = true;
        for (int x = 0; x < RowNum; x++) {
            for (int y = 0; y < RowNum; y++) {
                if (checkIfMatches(blockLists.get(x).get(y)) || blockLists.get(x).get(y).getState() != BlockActor.BLOCK_STATE.NORMAL) {
                    isOver = false;
                    return isOver;
                }
            }
        }
        if (gameScreen.ifHasFireAction()) {
            isOver = false;
        } else {
            isOver = true;
        }
        return isOver;
    }

    private boolean checkIfMatches(BlockActor blockActor) {
        return getRightMatch(blockActor) != null || getLeftMatch(blockActor) != null || getTopMatch(blockActor) != null || getBottomMatch(blockActor) != null;
    }

    /**
     * Depth-first flood fill; the contains check marks each visited block, so each block is added
     * once and the recursion ends within 25 calls deep.
     */
    private void getAllMatches(BlockActor blockActor) {
        if (!matches.contains(blockActor)) {
            blockActor.setState(BlockActor.BLOCK_STATE.CHECK);
            matches.add(blockActor);
            BlockActor left = getLeftMatch(blockActor);
            BlockActor right = getRightMatch(blockActor);
            BlockActor top = getTopMatch(blockActor);
            BlockActor bottom = getBottomMatch(blockActor);
            if (left != null)
                getAllMatches(left);
            if (right != null)
                getAllMatches(right);
            if (top != null)
                getAllMatches(top);
            if (bottom != null)
                getAllMatches(bottom);
        }
    }

    private void recoverMatchesState() {
        for (BlockActor clear : matches) {
            clear.setState(BlockActor.BLOCK_STATE.NORMAL);
        }
        matches.clear();
    }

    /**
     * Each remaining selected block slides to currentBlock in 0.08 s, then is removed, marked
     * CLEAR and sets the state to CLEAR, and that state lets update start the refill. The set is
     * emptied at once, while the actions keep their own references. An empty set leaves the state
     * unchanged.
     */
    public void clearMatches() {
        for (final BlockActor clear : matches) {
            clear.addAction(sequence(moveTo(currentBlock.getX(), currentBlock.getY(), 0.08f), run(new Runnable() {
                @Override
                public void run() {
                    parent.removeActor(clear);
                    clear.setState(BlockActor.BLOCK_STATE.CLEAR);
                    gameState = GameState.CLEAR;
                }
            })));
        }
        matches.clear();
    }

    /**
     * The hasLeft guard keeps the lookup inside the grid; a neighbour matches only with an equal
     * number.
     */
    private BlockActor getLeftMatch(BlockActor blockActor) {
        return blockActor != null && blockActor.getBlock().hasLeft() && blockActor.getBlock().getNum() == getLeftBlock(blockActor).getBlock().getNum() ? getLeftBlock(blockActor) : null;
    }

    private BlockActor getRightMatch(BlockActor blockActor) {
        return blockActor != null && blockActor.getBlock().hasRight() && blockActor.getBlock().getNum() == getRightBlock(blockActor).getBlock().getNum() ? getRightBlock(blockActor) : null;
    }

    private BlockActor getTopMatch(BlockActor blockActor) {
        return blockActor != null && blockActor.getBlock().hasTop() && blockActor.getBlock().getNum() == getTopBlock(blockActor).getBlock().getNum() ? getTopBlock(blockActor) : null;
    }

    private BlockActor getBottomMatch(BlockActor blockActor) {
        return blockActor != null && blockActor.getBlock().hasBottom() && blockActor.getBlock().getNum() == getBottomBlock(blockActor).getBlock().getNum() ? getBottomBlock(blockActor) : null;
    }

    /**
     * Same row, column x−1; null at the left edge or for a null actor.
     */
    public BlockActor getLeftBlock(BlockActor actor) {
        BlockActor actorLeft = null;
        if (actor != null && actor.getBlock().hasLeft()) {
            actorLeft = blockLists.get((int) (actor.getBlock().getPostion().x - 1)).get((int) actor.getBlock().getPostion().y);
        }
        return actorLeft;
    }

    public BlockActor getRightBlock(BlockActor actor) {
        BlockActor actorRight = null;
        if (actor != null && actor.getBlock().hasRight()) {
            actorRight = blockLists.get((int) (actor.getBlock().getPostion().x + 1)).get((int) actor.getBlock().getPostion().y);
        }
        return actorRight;
    }

    /**
     * Row y+1 is the top neighbour, so row 0 is the bottom of the board.
     */
    public BlockActor getTopBlock(BlockActor actor) {
        BlockActor actorTop = null;
        if (actor != null && actor.getBlock().hasTop()) {
            actorTop = blockLists.get((int) actor.getBlock().getPostion().x).get((int) actor.getBlock().getPostion().y + 1);
        }
        return actorTop;
    }

    public BlockActor getBottomBlock(BlockActor actor) {
        BlockActor actorBottom = null;
        if (actor != null && actor.getBlock().hasBottom()) {
            actorBottom = blockLists.get((int) actor.getBlock().getPostion().x).get((int) actor.getBlock().getPostion().y - 1);
        }
        return actorBottom;
    }

    /**
     * Scans all cells and can only raise the stored value.
     */
    public int getMaxNumber() {
        for (List<BlockActor> list : blockLists) {
            for (BlockActor blockActor : list) {
                if (blockActor.getBlock().getNum() > maxNumber)
                    maxNumber = blockActor.getBlock().getNum();
            }
        }
        return maxNumber;
    }


    //道具
    public void propSpecialSkill() {
        gameState = GameState.FIRE;

        blocks.clear();
        float centerX = blockLists.get(2).get(2).getX();
        float centerY = blockLists.get(2).get(2).getY();

        for (List<BlockActor> blockList : blockLists) {
            for (BlockActor blockActor : blockList) {
                // The stagger grows across blocks: 0.05 s for the first and 1.25 s for the 25th.
                // The last block therefore leaves at about 0.3 + 1.25 s, before the 2.05 s
                // reorder.
                moveLeftDelay += delayDistance;
                blocks.add(blockActor);
                blockActor.addAction(sequence(moveTo(centerX, centerY, 0.3f),
                        after(sequence(delay(moveLeftDelay), parallel(moveTo(resolutionHelper.getScreenWidth(), resolutionHelper.getScreenHeight(), 0.05f), scaleTo(0, 0, 0.05f))))
                ));
            }
        }


        parent.addAction(sequence(delay(delayClear), run(new Runnable() {
            @Override
            public void run() {
                //sort
                Collections.sort(blocks, comparatorNumber);
                for (BlockActor blockActor : blocks) {
                    LeLog.debug(getClass(), "" + blockActor.getBlock().getNum());
                }
                //re give position num
                for (List<BlockActor> blockList : blockLists) {
                    // Every actor is still held in blocks, so emptying the columns loses none of
                    // them.
                    blockList.clear();
                }
                for (int y = 0; y < RowNum; y++) {
                    for (int x = 0; x < RowNum; x++) {
                        // Row-major deal: index 7 goes to x = 2, y = 1, so the five largest
                        // numbers fill row 0 with the largest at (0, 0).
                        BlockActor blockActor = blocks.get(y * RowNum + x);
                        blockActor.getBlock().setPosition(x, y);
                        blockLists.get(x).add(blockActor);
                    }
                }

                // Read after the deal, so it is the position resetPosition gives for whichever
                // block now holds the centre cell.
                float centerX = blockLists.get(2).get(2).resetPosition().x;
                float centerY = blockLists.get(2).get(2).resetPosition().y;
                for (List<BlockActor> blockList : blockLists) {
                    for (BlockActor blockActor : blockList) {
                        moveToDelay += delayDistance;
                        blockActor.addAction(sequence(delay(moveToDelay),
                                parallel(moveTo(centerX, centerY, 0.05f), scaleTo(1f, 1f, 0.05f)),
                                after(moveTo(blockActor.resetPosition().x, blockActor.resetPosition().y, 0.3f))
                        ));
                    }
                }
            }
        }), delay(delayAdd), run(new Runnable() {
            @Override
            public void run() {
                gameState = GameState.RUNNING;
                gameScreen.fireActor.setRotation(0);
                gameScreen.propSpecialKillFinish();
                moveToDelay = 0f;
                moveLeftDelay = 0f;
            }
        })));
    }

    /**
     * DELETE makes the next block tap remove that block instead of selecting; false cancels the
     * prop.
     */
    public void propDelete(boolean isUse) {
        if (isUse) {
            gameState = GameState.DELETE;
        } else {
            gameState = GameState.RUNNING;
        }
    }

    //INTERNAL CLASS
    public class GirdBackground extends LeActor {
        int size = 780;
        TextureAtlas.AtlasRegion background;

        public GirdBackground(float targetAssetSizeRatio, TextureAtlas.AtlasRegion background) {
            super(targetAssetSizeRatio);
            this.background = background;
            setSize(size, size);
            setPosition(10, 190);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            batch.draw(background, getX(), getY(), getWidth(), getHeight());
        }
    }

    /**
     * One instance serves all 25 actors. Taps count only in RUNNING or DELETE, so taps during
     * intro, moves, refills and props are ignored.
     */
    public class BlockClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            if (event.getListenerActor() instanceof BlockActor && gameState == GameState.RUNNING) {
                BlockActor clickBlock = (BlockActor) event.getListenerActor();
                checkPointBlock(clickBlock);
            } else if (event.getListenerActor() instanceof BlockActor && gameState == GameState.DELETE) {
                BlockActor clickBlock = (BlockActor) event.getListenerActor();
                parent.removeActor(clickBlock);
                clickBlock.setState(BlockActor.BLOCK_STATE.CLEAR);
                // CLEAR makes the next update refill the emptied cell.
                gameState = GameState.CLEAR;
                gameScreen.propDeleteFinish();
            }
            super.clicked(event, x, y);
        }
    }

    public GameState getGameState() {
        return gameState;
    }

    //ENUM
    public enum GameState {IN, RUNNING, CLEAR, MOVE, ADD, DELETE, FIRE, GAMEOVER, SUCCESS}

    public enum GameStyle {FLOWDOWN, AUTOADD, NONUM}
}
